/*
 * Working replacement for LitePal's ClusterQuery (no registry serves LitePal): the query that
 * DataSupport.where(...) starts, run on the local SQLite database.
 */
package org.litepal.crud;

import java.util.List;

/**
 * A where clause with its arguments, and an optional order, applied to a model's table.
 */
public class ClusterQuery {

    private final String[] mConditions;
    private String mOrder;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    /**
     * Sets the ORDER BY clause, e.g. "time desc".
     */
    public ClusterQuery order(String column) {
        mOrder = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions, mOrder);
    }

    public int count(Class<?> modelClass) {
        return DataSupport.count(modelClass, mConditions);
    }
}
