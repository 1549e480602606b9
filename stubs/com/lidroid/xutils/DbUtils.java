/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): an ORM on Android's SQLite.
 * Each class is a table named after the class ("com_example_Foo"), with one column for each
 * non-static, non-transient field of type String, int, long, short, boolean, float or double
 * (boxed too); the field marked @Id (else one named id) is the primary key. A table is created on
 * first use. Values are bound as SQL parameters.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private static final List<Class<?>> COLUMN_TYPES = Arrays.<Class<?>>asList(String.class, int.class,
            Integer.class, long.class, Long.class, short.class, Short.class, boolean.class, Boolean.class,
            float.class, Float.class, double.class, Double.class);

    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Each call opens a new instance with its own record of created tables, unlike xUtils, which
     * keeps one DbUtils per database name and hands it back on later calls.
     */
    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /** Inserts entity as a new row. */
    public synchronized void save(Object entity) throws DbException {
        write(entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    /** Inserts entity, or replaces the row of the same id. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void saveOrUpdateAll(List<?> entities) throws DbException {
        db.beginTransaction();
        try {
            for (Object e : entities) {
                write(e, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** null when no row has this id. */
    public synchronized <T> T findById(Class<T> type, Object id) throws DbException {
        Field key = idField(type);
        List<T> rows = read(type, "SELECT * FROM \"" + table(type) + "\" WHERE \"" + key.getName() + "\" = ?",
                new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first row of the query, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<Object> rows = findAll(selector.limit(1));
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        return read(type, selector.sql("*", table(type)), strings(selector.args().toArray()));
    }

    public synchronized long count(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        Cursor c = query(type, selector.sql("COUNT(*)", table(type)), strings(selector.args().toArray()));
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    /** The rows of a raw query, by column name. */
    public synchronized List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
        Cursor c = query(null, sqlInfo.getSql(), strings(sqlInfo.getBindArgs()));
        List<DbModel> rows = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                DbModel row = new DbModel();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.add(c.getColumnName(i), c.getString(i));
                }
                rows.add(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    public synchronized void deleteById(Class<?> type, Object id) throws DbException {
        try {
            db.delete('"' + table(type) + '"', '"' + idField(type).getName() + "\" = ?",
                    new String[]{String.valueOf(id)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Deletes the rows of these entities (by id). */
    public synchronized void deleteAll(List<?> entities) throws DbException {
        for (Object e : entities) {
            deleteById(e.getClass(), get(idField(e.getClass()), e));
        }
    }

    /** Deletes every row of the table of type. */
    public synchronized void deleteAll(Class<?> type) throws DbException {
        try {
            db.delete('"' + table(type) + '"', null, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    // ---- mapping ----

    private void write(Object entity, int conflict) throws DbException {
        ContentValues values = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            Object v = get(f, entity);
            if (v == null) {
                values.putNull(f.getName());
            } else if (v instanceof Boolean) {
                values.put(f.getName(), (Boolean) v ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(f.getName(), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(f.getName(), ((Number) v).longValue());
            } else {
                values.put(f.getName(), v.toString());
            }
        }
        try {
            db.insertWithOnConflict('"' + table(entity.getClass()) + '"', null, values, conflict);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> read(Class<T> type, String sql, String[] args) throws DbException {
        Cursor c = query(type, sql, args);
        List<T> rows = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                T row = type.newInstance();
                for (Field f : columns(type)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(row, value(f.getType(), c.getString(i)));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            c.close();
        }
        return rows;
    }

    private static Object value(Class<?> t, String s) {
        if (t == String.class) {
            return s;
        } else if (t == boolean.class || t == Boolean.class) {
            return Long.parseLong(s) != 0;
        } else if (t == int.class || t == Integer.class) {
            return Integer.parseInt(s);
        } else if (t == long.class || t == Long.class) {
            return Long.parseLong(s);
        } else if (t == short.class || t == Short.class) {
            return Short.parseShort(s);
        } else if (t == float.class || t == Float.class) {
            return Float.parseFloat(s);
        }
        return Double.parseDouble(s);
    }

    /** Runs a query; the table of type (when given) is created first. */
    private Cursor query(Class<?> type, String sql, String[] args) throws DbException {
        try {
            if (type != null) {
                table(type);
            }
            return db.rawQuery(sql, args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private static String[] strings(Object[] values) {
        String[] s = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            s[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        return s;
    }

    private static Object get(Field f, Object entity) throws DbException {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** The table name of type, created on first use. */
    private String table(Class<?> type) throws DbException {
        String name = type.getName().replace('.', '_').replace('$', '_');
        if (tables.add(type)) {
            Field key = idField(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            List<Field> columns = columns(type);
            for (int i = 0; i < columns.size(); i++) {
                Field f = columns.get(i);
                sql.append(i == 0 ? "" : ", ").append('"').append(f.getName()).append("\" ")
                        .append(f.getType() == String.class ? "TEXT" : isReal(f.getType()) ? "REAL" : "INTEGER")
                        .append(f.equals(key) ? " PRIMARY KEY" : "");
            }
            try {
                db.execSQL(sql.append(')').toString());
            } catch (SQLException e) {
                tables.remove(type);
                throw new DbException(e);
            }
        }
        return name;
    }

    private static boolean isReal(Class<?> t) {
        return t == float.class || t == Float.class || t == double.class || t == Double.class;
    }

    /**
     * Fields of any other type are skipped without notice here, unlike xUtils, which also maps
     * types such as java.util.Date through its column converters.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                        && COLUMN_TYPES.contains(f.getType())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) throws DbException {
        Field named = null;
        for (Field f : columns(type)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (f.getName().equals("id") || f.getName().equals("_id")) {
                named = f;
            }
        }
        if (named == null) {
            throw new DbException(new IllegalArgumentException(type.getName() + " has no id"));
        }
        return named;
    }
}
