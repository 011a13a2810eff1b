/*
 * acquire compiles a new statement on every call, so statements are never reused. Callers have to
 * hand each one back to release, which closes it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Hands out its SQL compiled against the database, a new statement for each user, and closes it
 * when it is handed back.
 */
public final class StatementSource {
    private final SQLiteDatabase database;
    private final String sql;

    public StatementSource(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public SQLiteStatement acquire() {
        return database.compileStatement(sql);
    }

    public void release(SQLiteStatement statement) {
        // A statement must not be used after it is released.
        statement.close();
    }
}
