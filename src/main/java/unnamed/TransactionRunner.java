/*
 * Pairs a database with a StatementSource that is built once, in the constructor, from that same
 * database and SQL, so the two fields always belong together.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * A database and one SQL statement of it, which TransactionCallable runs inside a transaction.
 */
public final class TransactionRunner {
    public final SQLiteDatabase database;
    public final StatementSource statement;

    public TransactionRunner(SQLiteDatabase database, String sql) {
        this.database = database;
        this.statement = new StatementSource(database, sql);
    }
}
