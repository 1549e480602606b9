/*
 * Working replacement for LitePal's DataSupport (no registry serves LitePal): a small ORM on
 * Android's SQLite with the members the app calls. Each subclass is a table named after the class,
 * with an auto "id" column and one column for each non-static, non-transient field of type
 * int/long/short/boolean/float/double (or boxed), String or java.util.Date. Tables are created on
 * first use and missing columns are added. Conditions are LitePal-style ("a = ? and b = ?", args)
 * and the args are bound as SQL parameters.
 */
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class of the models stored in the local database.
 */
public class DataSupport {

    /**
     * Fixed here; LitePal reads the database name from litepal.xml.
     */
    static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    /** Row id of this object; 0 while it is not saved. */
    private long baseObjId;

    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;
    private static final Set<String> sReadyTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> sColumns = new HashMap<>();

    protected long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Inserts this object as a new row, or updates its row when it is already saved.
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            return saveRow();
        }
    }

    private boolean saveRow() {
        SQLiteDatabase db = database(getClass());
        List<Field> fields = columns(getClass());
        try {
            if (baseObjId > 0) {
                if (fields.isEmpty()) {
                    return true;
                }
                StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table(getClass()))).append(" SET ");
                for (int i = 0; i < fields.size(); i++) {
                    sql.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName())).append(" = ?");
                }
                sql.append(" WHERE id = ?");
                SQLiteStatement st = db.compileStatement(sql.toString());
                bindFields(st, fields);
                st.bindLong(fields.size() + 1, baseObjId);
                st.executeUpdateDelete();
                st.close();
            } else {
                StringBuilder names = new StringBuilder();
                StringBuilder marks = new StringBuilder();
                for (int i = 0; i < fields.size(); i++) {
                    names.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName()));
                    marks.append(i == 0 ? "?" : ", ?");
                }
                String sql = fields.isEmpty()
                        ? "INSERT INTO " + quote(table(getClass())) + " DEFAULT VALUES"
                        : "INSERT INTO " + quote(table(getClass())) + " (" + names + ") VALUES (" + marks + ")";
                SQLiteStatement st = db.compileStatement(sql);
                bindFields(st, fields);
                long rowId = st.executeInsert();
                st.close();
                if (rowId <= 0) {
                    return false;
                }
                assignId(rowId);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deletes the row of this object; returns the number of rows deleted (0 when not saved).
     */
    public int delete() {
        synchronized (DataSupport.class) {
            if (baseObjId <= 0) {
                return 0;
            }
            int rows = database(getClass()).delete(quote(table(getClass())), "id = ?",
                    new String[]{String.valueOf(baseObjId)});
            assignId(0);
            return rows;
        }
    }

    /**
     * Saves every object of the collection in one transaction.
     */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = database(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T t : collection) {
                t.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /**
     * Deletes the rows matching the conditions (all rows when none are given); returns how many.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return database(modelClass).delete(quote(table(modelClass)), where, args(conditions));
    }

    /**
     * Starts a query: conditions[0] is the where clause, the rest are its arguments.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    // ---- used by ClusterQuery ----

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String order) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        Cursor c = database(modelClass).query(quote(table(modelClass)), null, where, args(conditions),
                null, null, order);
        List<T> list = new ArrayList<>();
        try {
            List<Field> fields = columns(modelClass);
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T t = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) {
                        readField(t, f, c, i);
                    }
                }
                ((DataSupport) t).assignId(c.getLong(c.getColumnIndex(ID)));
                list.add(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            c.close();
        }
        return list;
    }

    static synchronized int count(Class<?> modelClass, String[] conditions) {
        String where = conditions != null && conditions.length > 0 ? " WHERE " + conditions[0] : "";
        Cursor c = database(modelClass).rawQuery("SELECT COUNT(*) FROM " + quote(table(modelClass)) + where,
                args(conditions));
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    // ---- mapping ----

    private void assignId(long id) {
        baseObjId = id;
        Field idField = idField(getClass());
        if (idField != null) {
            try {
                Class<?> type = idField.getType();
                if (type == int.class || type == Integer.class) {
                    idField.set(this, (int) id);
                } else {
                    idField.set(this, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        return ID.equalsIgnoreCase(f.getName())
                && (t == long.class || t == Long.class || t == int.class || t == Integer.class);
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isIdField(f)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** The stored fields of a model: non-static, non-transient, of a supported type, id excluded. */
    private static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> fields = sColumns.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            Set<String> names = new HashSet<>();
            for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // A field named id is the id column itself (filled in when it is an integer).
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || ID.equalsIgnoreCase(f.getName())
                            || sqlType(f.getType()) == null || !names.add(f.getName().toLowerCase())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            sColumns.put(modelClass, fields);
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        return null;
    }

    private void bindFields(SQLiteStatement st, List<Field> fields) throws IllegalAccessException {
        for (int i = 0; i < fields.size(); i++) {
            Object v = fields.get(i).get(this);
            int index = i + 1;
            if (v == null) {
                st.bindNull(index);
            } else if (v instanceof Boolean) {
                st.bindLong(index, (Boolean) v ? 1 : 0);
            } else if (v instanceof Date) {
                st.bindLong(index, ((Date) v).getTime());
            } else if (v instanceof Float || v instanceof Double) {
                st.bindDouble(index, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                st.bindLong(index, ((Number) v).longValue());
            } else {
                st.bindString(index, v.toString());
            }
        }
    }

    private static void readField(Object target, Field f, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(target, null);
            }
        } else if (t == String.class) {
            f.set(target, c.getString(i));
        } else if (t == int.class || t == Integer.class) {
            f.set(target, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(target, c.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(target, c.getShort(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(target, c.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(target, c.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            f.set(target, c.getDouble(i));
        } else if (t == Date.class) {
            f.set(target, new Date(c.getLong(i)));
        }
    }

    // ---- database ----

    /**
     * The database of the current LitePal context, with the model's table created (or given its
     * missing columns) on first use.
     */
    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (sHelper == null || sHelperContext != context) {
            if (sHelper != null) {
                sHelper.close();
            }
            sHelperContext = context;
            // Version 1 with empty callbacks, so all schema work happens below in this method,
            // whereas LitePal creates and upgrades tables from the mapping and version in
            // litepal.xml.
            sHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            sReadyTables.clear();
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        String table = table(modelClass);
        // Runs once per table for each helper in a process: new fields become added columns, but
        // columns are never dropped or retyped. A LitePal upgrade also drops the columns of
        // removed fields.
        if (sReadyTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
            try {
                while (c.moveToNext()) {
                    existing.add(c.getString(c.getColumnIndex("name")).toLowerCase());
                }
            } finally {
                c.close();
            }
            for (Field f : columns(modelClass)) {
                if (!existing.contains(f.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(f.getName()) + ' '
                            + sqlType(f.getType()));
                }
            }
        }
        return db;
    }
}
