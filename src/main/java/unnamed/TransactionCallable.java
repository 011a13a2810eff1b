package unnamed;

import java.util.concurrent.Callable;

public final class TransactionCallable implements Callable<Object> {
    public final TransactionRunner helper;

    public TransactionCallable(TransactionRunner runner) {
        helper = runner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Transaction transaction = helper.statement.acquire();
        helper.database.beginTransaction();
        // Only reached after the statement is acquired and the transaction begun.
        try {
            transaction.execute();
            // Only reached if execute does not throw; otherwise endTransaction rolls back.
            helper.database.setTransactionSuccessful();
            return UnitValue.INSTANCE;
        } finally {
            // Ends the transaction before handing the statement back to the runner.
            helper.database.endTransaction();
            helper.statement.release(transaction);
        }
    }


}
