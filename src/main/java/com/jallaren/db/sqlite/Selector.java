package com.jallaren.db.sqlite;

/** A query for the rows of one entity class, optionally narrowed by a WhereBuilder. */
public final class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder where) {
        this.where = where;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }
}
