/*
 * Handles a tap on a category card by casting the listener to ActivityListener and asking that
 * activity's AdManager callback to load the page at the holder's current adapter position, with an
 * empty tag.
 */
package app.adapter;

import android.view.View;

import app.data.Question;
import app.listener.ActivityListener;

public class CategoryClickHandler implements View.OnClickListener {
    public final CategoryAdapter.CategoryViewHolder holder;
    public final CategoryAdapter.CategoryClickListener listener;
    public final Question category;

    /**
     * The cast throws ClassCastException if the listener is not an ActivityListener.
     */
    @Override
    public void onClick(View view) {
        ((ActivityListener) listener).activity.adManager.callback.loadPage(holder.getAdapterPosition(), "");
    }

    public CategoryClickHandler(CategoryAdapter.CategoryViewHolder holder, CategoryAdapter.CategoryClickListener listener, Question category) {
        this.holder = holder;
        this.listener = listener;
        this.category = category;
    }
}
