/*
 * Marker view types; serializing with MockView also includes properties tagged with its parent
 * TokenView.
 */
package com.calnelor.tenant.security.token.domain.view;

import io.geewit.core.jackson.view.View;

public interface TokenView extends View {

    interface MockView extends TokenView {

    }
}
