package tasks;

import com.dravotor.moviemaker.theme.ItemTheme;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.dravotor.moviemaker.theme.ThemeActivity;

import java.util.List;

/**
 * Shows a loaded theme list, posted to the main thread. Kind 14 fills ThemDownloadActivity's
 * grid, any other kind (built with 15) ThemeActivity's list: the screen's themes and its
 * adapter's list take the entries, and the adapter is set on the screen's RecyclerView.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final List<ItemTheme> list;

    public DispatchRunnable(int kind, Object activity, List<ItemTheme> list) {
        this.kind = kind;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 14:
                ThemDownloadActivity downloadActivity = (ThemDownloadActivity) this.activity;
                downloadActivity.themes.clear();
                downloadActivity.themes.addAll(list);
                downloadActivity.themeAdapter.themes.clear();
                downloadActivity.themeAdapter.themes.addAll(list);
                downloadActivity.recyclerView.setAdapter(downloadActivity.themeAdapter);
                downloadActivity.themeAdapter.notifyDataSetChanged();
                return;
            default:
                ThemeActivity themeActivity = (ThemeActivity) this.activity;
                themeActivity.themes.clear();
                themeActivity.themes.addAll(list);
                themeActivity.themeAdapter.themes.clear();
                themeActivity.themeAdapter.themes.addAll(list);
                themeActivity.recyclerView.setAdapter(themeActivity.themeAdapter);
                themeActivity.themeAdapter.notifyDataSetChanged();
        }
    }
}
