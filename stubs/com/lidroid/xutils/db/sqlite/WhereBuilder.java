/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): a where clause of DbUtils,
 * built as SQL with "?" placeholders and its values apart. The operator "in" takes an array or a
 * collection.
 */
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().add(null, column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return add("AND", column, op, value);
    }

    public WhereBuilder or(String column, String op, Object value) {
        return add("OR", column, op, value);
    }

    WhereBuilder add(String join, String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(' ').append(join).append(' ');
        }
        sql.append('"').append(column).append("\" ").append(op);
        if ("in".equalsIgnoreCase(op.trim())) {
            List<Object> values = new ArrayList<>();
            if (value instanceof Collection) {
                values.addAll((Collection<?>) value);
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    values.add(Array.get(value, i));
                }
            }
            sql.append(" (");
            for (int i = 0; i < values.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
            }
            sql.append(')');
            args.addAll(values);
        } else {
            // Every operator other than "in" binds one "?" here, null included. xUtils instead
            // writes IS NULL for "=" with a null value, writes IS NOT NULL for "<>", and splits
            // "between" into two values.
            sql.append(" ?");
            args.add(value);
        }
        return this;
    }

    /** Joins a whole clause, in brackets. */
    WhereBuilder add(String join, WhereBuilder other) {
        if (sql.length() > 0) {
            sql.append(' ').append(join).append(' ');
        }
        sql.append('(').append(other.sql).append(')');
        args.addAll(other.args);
        return this;
    }

    String sql() {
        return sql.toString();
    }

    List<Object> args() {
        return args;
    }
}
