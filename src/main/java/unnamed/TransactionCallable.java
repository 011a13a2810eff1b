/*
 * Runs the runner's prepared SQLite statement inside one database transaction and returns
 * Unit.INSTANCE when it succeeds.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TransactionCallable implements Callable<Object> {
    public final TransactionRunner runner;

    public TransactionCallable(TransactionRunner runner) {
        this.runner = runner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The statement is acquired before the transaction opens, and the finally block hands it
        // back.
        SQLiteStatement statement = runner.statement.acquire();
        runner.database.beginTransaction();
        try {
            statement.execute();
            // Reached only if execute did not throw; otherwise endTransaction rolls the work back.
            runner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            runner.database.endTransaction();
            // Released after the transaction ends, on both success and failure, so the statement
            // is always returned once the transaction has begun.
            runner.statement.release(statement);
        }
    }


}
