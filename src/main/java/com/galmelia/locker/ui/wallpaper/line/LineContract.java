/*
 * Defines the two-way link between the wallpaper list view and its presenter. The view shows
 * loading, errors and pages of lines, and the presenter fetches pages by size and number.
 */
package com.galmelia.locker.ui.wallpaper.line;

import com.galmelia.locker.data.entity.Line;

import java.util.List;

public interface LineContract {

    interface LineView {
        void setPresenter(LinePresenter presenter);

        void showLoading(boolean loading);

        void showError(String message);

        void showLines(List<Line> list);
    }

    interface LinePresenter {
        void start();

        void stop();

        void loadLines(int pageSize, int page);
    }
}
