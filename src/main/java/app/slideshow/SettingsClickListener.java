/*
 * Turns a click into one outward intent, chosen by action and started from the settings screen:
 * actions 0 and 2 open this app's store listing, action 1 offers a plain-text share message
 * through a chooser, and any other value opens a web page in a viewer.
 */
package app.slideshow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.SlideshowSettings;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;

    public final SlideshowSettings settings;

    public SettingsClickListener(SlideshowSettings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // The package name comes from the running context, so the listing matches whatever
                // package is installed; if no app handles the market scheme, startActivity throws
                // and the catch leaves the click with no effect.
                Context context = this.settings;
                try {
                    Uri parse = Uri.parse("market://details?id=" + context.getPackageName());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, parse));
                } catch (Exception ignored) {
                }
                break;
            case 1:
                SlideshowSettings context2 = this.settings;
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The message joins the app_name string resource with a store link that ends
                    // in the package name.
                    intent.putExtra(Intent.EXTRA_TEXT, "Try this awesome application " + context2.getResources().getString(R.string.app_name) + " .click the link to download now http://play.google.com/store/apps/details?id=" + context2.getPackageName());
                    context2.startActivity(Intent.createChooser(intent, "Share using"));
                } catch (Exception ignored) {
                    break;
                }

                break;
            case 2:
                context = this.settings;
                try {
                    Uri parse = Uri.parse("market://details?id=" + context.getPackageName());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, parse));
                } catch (Exception ignored) {
                }
                break;
            default:
                // Failures here, such as no browser being installed, are swallowed the same way.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://app-homepage.example/"));
                    this.settings.startActivity(intent);
                } catch (Exception ignored) {
                }
                break;
        }

    }
}
