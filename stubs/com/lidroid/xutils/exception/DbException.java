/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): a failed operation of DbUtils.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
