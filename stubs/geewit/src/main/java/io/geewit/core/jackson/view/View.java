// Stand-in for io.geewit.core.jackson.view.View (geewit core jackson library, not served by a
// registry): the root marker interface of Jackson view classes.
package io.geewit.core.jackson.view;

public interface View {
}
