package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TransactionCallable implements Callable<Object> {
    public final TransactionRunner helper;

    public TransactionCallable(TransactionRunner runner) {
        helper = runner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SQLiteStatement transaction = helper.statement.acquire();
        helper.database.beginTransaction();
        // Only reached after the statement is acquired and the transaction begun.
        try {
            transaction.execute();
            // Only reached if execute does not throw; otherwise endTransaction rolls back.
            helper.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Ends the transaction before handing the statement back to the runner.
            helper.database.endTransaction();
            helper.statement.release(transaction);
        }
    }


}
