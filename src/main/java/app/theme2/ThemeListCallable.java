/*
 * Callable that builds the fixed theme catalogue. Modes 0 and 1 each return a new list of the same
 * 23 ItemTheme entries, numbered 1 to 23 in order: nine "love", five "birthday" and nine "film".
 * In each entry the third argument is the second one followed by an index that restarts at 1 for
 * each group. Any other mode returns the Android main-thread scheduler rather than a list.
 */
package app.theme2;

import com.dravotor.moviemaker.theme.ItemTheme;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ThemeListCallable implements Callable {

    public final int mode;

    public ThemeListCallable(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object call() {
        // Only modes 0 and 1 return a List, so a caller that casts the result to List must pass
        // one of them.
        switch (mode) {
            case 0:
                // A new list is built on every call, so a caller may change it without affecting
                // later calls.
                List itemThemes = new ArrayList<>();
                // Entries 1 to 9 form the love group.
                itemThemes.add(new ItemTheme(1, "love", "love1"));
                itemThemes.add(new ItemTheme(2, "love", "love2"));
                itemThemes.add(new ItemTheme(3, "love", "love3"));
                itemThemes.add(new ItemTheme(4, "love", "love4"));
                itemThemes.add(new ItemTheme(5, "love", "love5"));
                itemThemes.add(new ItemTheme(6, "love", "love6"));
                itemThemes.add(new ItemTheme(7, "love", "love7"));
                itemThemes.add(new ItemTheme(8, "love", "love8"));
                itemThemes.add(new ItemTheme(9, "love", "love9"));
                // Entries 10 to 14 form the five-entry birthday group.
                itemThemes.add(new ItemTheme(10, "birthday", "birthday1"));
                itemThemes.add(new ItemTheme(11, "birthday", "birthday2"));
                itemThemes.add(new ItemTheme(12, "birthday", "birthday3"));
                itemThemes.add(new ItemTheme(13, "birthday", "birthday4"));
                itemThemes.add(new ItemTheme(14, "birthday", "birthday5"));
                // Entries 15 to 23 form the film group.
                itemThemes.add(new ItemTheme(15, "film", "film1"));
                itemThemes.add(new ItemTheme(16, "film", "film2"));
                itemThemes.add(new ItemTheme(17, "film", "film3"));
                itemThemes.add(new ItemTheme(18, "film", "film4"));
                itemThemes.add(new ItemTheme(19, "film", "film5"));
                itemThemes.add(new ItemTheme(20, "film", "film6"));
                itemThemes.add(new ItemTheme(21, "film", "film7"));
                itemThemes.add(new ItemTheme(22, "film", "film8"));
                itemThemes.add(new ItemTheme(23, "film", "film9"));
                return itemThemes;

            case 1:
                // Mode 1 repeats mode 0's list exactly, so adding or renaming a theme means
                // changing both lists.
                List itemThemes1 = new ArrayList<>();
                itemThemes1.add(new ItemTheme(1, "love", "love1"));
                itemThemes1.add(new ItemTheme(2, "love", "love2"));
                itemThemes1.add(new ItemTheme(3, "love", "love3"));
                itemThemes1.add(new ItemTheme(4, "love", "love4"));
                itemThemes1.add(new ItemTheme(5, "love", "love5"));
                itemThemes1.add(new ItemTheme(6, "love", "love6"));
                itemThemes1.add(new ItemTheme(7, "love", "love7"));
                itemThemes1.add(new ItemTheme(8, "love", "love8"));
                itemThemes1.add(new ItemTheme(9, "love", "love9"));
                itemThemes1.add(new ItemTheme(10, "birthday", "birthday1"));
                itemThemes1.add(new ItemTheme(11, "birthday", "birthday2"));
                itemThemes1.add(new ItemTheme(12, "birthday", "birthday3"));
                itemThemes1.add(new ItemTheme(13, "birthday", "birthday4"));
                itemThemes1.add(new ItemTheme(14, "birthday", "birthday5"));
                itemThemes1.add(new ItemTheme(15, "film", "film1"));
                itemThemes1.add(new ItemTheme(16, "film", "film2"));
                itemThemes1.add(new ItemTheme(17, "film", "film3"));
                itemThemes1.add(new ItemTheme(18, "film", "film4"));
                itemThemes1.add(new ItemTheme(19, "film", "film5"));
                itemThemes1.add(new ItemTheme(20, "film", "film6"));
                itemThemes1.add(new ItemTheme(21, "film", "film7"));
                itemThemes1.add(new ItemTheme(22, "film", "film8"));
                itemThemes1.add(new ItemTheme(23, "film", "film9"));
                return itemThemes1;
        }
        // Any other mode returns the main-thread scheduler instead of a list.
        return AndroidSchedulers.mainThread();
    }
}
