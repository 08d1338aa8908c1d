package com.futuremind.recyclerviewfastscroll;

/**
 * Stand-in for the unserved recyclerviewfastscroll library: implemented by a RecyclerView adapter
 * whose FastScroller bubble shows a title for the item the handle points at.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
