/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): a query of DbUtils on the table
 * of one class: where / and / or conditions, order, limit and offset.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.List;

public class Selector {
    private final Class<?> entityType;
    private final WhereBuilder where = new WhereBuilder();
    private String orderBy;
    private int limit = -1;
    private int offset;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * This where adds its condition with AND to any already set, unlike xUtils, whose where starts
     * the condition list anew.
     */
    public Selector where(String column, String op, Object value) {
        where.add("AND", column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where.add("AND", column, op, value);
        return this;
    }

    public Selector and(WhereBuilder clause) {
        where.add("AND", clause);
        return this;
    }

    public Selector or(WhereBuilder clause) {
        where.add("OR", clause);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy = '"' + column + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SQL of this query on table, selecting what; its values are {@link #args()}. */
    public String sql(String what, String table) {
        StringBuilder sql = new StringBuilder("SELECT ").append(what).append(" FROM \"").append(table).append('"');
        if (!where.sql().isEmpty()) {
            sql.append(" WHERE ").append(where.sql());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset != 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }

    public List<Object> args() {
        return where.args();
    }
}
