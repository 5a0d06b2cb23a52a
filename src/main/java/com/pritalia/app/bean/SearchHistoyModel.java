/*
 * Maps one saved search to a row of an xUtils database table through the Table and Column
 * annotations.
 */
package com.pritalia.app.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A saved search of the search screens (table in Search.db; type 0 goods, 1 shop).
 */
@Table(name = "search_histoy")
public class SearchHistoyModel {
    /**
     * The database assigns this id on insert, so a model not yet saved holds 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "type")
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
