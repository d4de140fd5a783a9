/*
 * Contract for saving a batch of categories and watching the whole category table.
 */
package com.quavanor.huizhaoquan.data;

import com.quavanor.huizhaoquan.model.Category;

import java.util.List;

import io.reactivex.Flowable;

public interface CategoryDao {

    void insertCategories(List<Category> categories);

    Flowable<List<Category>> getCategories();
}
