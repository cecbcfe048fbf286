package com.galmelia.locker.ui.wallpaper.line;

import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.ui.base.BaseView;
import com.galmelia.locker.ui.base.LoadListener;

import java.util.List;

public interface LineContract {

    interface LineView extends BaseView<LinePresenter>{
        void showLines(List<Line> list);
    }

    interface LinePresenter extends LoadListener {
        /**
         * page counts from 1; FragmentLine raises it by one for each further page.
         */
        void loadLines(int pageSize, int page);
    }
}
