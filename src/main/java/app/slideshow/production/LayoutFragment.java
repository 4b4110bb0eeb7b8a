/*
 * Shows the inflated fragment_empty layout. Passing false keeps the inflater from attaching the
 * view to the container, because the fragment manager attaches it itself.
 */
package app.slideshow.production;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravotor.moviemaker.R;

public class LayoutFragment extends Fragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      return inflater.inflate(R.layout.fragment_empty, group, false);
   }
}
