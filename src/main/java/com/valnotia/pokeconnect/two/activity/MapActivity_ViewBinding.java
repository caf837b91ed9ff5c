/*
 * Binds MapActivity's pager, title and two navigation buttons to its fields by id, and routes
 * button clicks to the previous and next handlers. Each lookup is required, so the source view
 * must contain every id. Unbind sets the fields to null and detaches the listeners, and it may run
 * only once.
 */
package com.valnotia.pokeconnect.two.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.pokeconnect.two.R;

public class MapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MapActivity target;

  private View viewBtnPrevLevel;

  private View viewBtnNextLevel;

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Pager and title are fields only, so findRequiredViewAsType both finds and casts them, and no
    // listener is attached.
    target.viewLevelPager = Utils.findRequiredViewAsType(source, R.id.viewLevelPager, "field 'viewLevelPager'", ViewPager.class);
    target.textViewLevelTitle = Utils.findRequiredViewAsType(source, R.id.textViewLevelTitle, "field 'textViewLevelTitle'", TextView.class);
    // Each button needs both a field and a listener, so it is found once, cast into the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnPrevLevel, "field 'btnPrevLevel' and method 'onBtnPrevLevelClick'");
    target.btnPrevLevel = Utils.castView(view, R.id.btnPrevLevel, "field 'btnPrevLevel'", ImageButton.class);
    viewBtnPrevLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPrevLevelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextLevel, "field 'btnNextLevel' and method 'onBtnNextLevelClick'");
    target.btnNextLevel = Utils.castView(view, R.id.btnNextLevel, "field 'btnNextLevel'", ImageButton.class);
    viewBtnNextLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNextLevelClick();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Throws on a second call, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLevelPager = null;
    target.textViewLevelTitle = null;
    target.btnPrevLevel = null;
    target.btnNextLevel = null;

    // Listeners are detached before the references are dropped, so the buttons stop calling into
    // the activity.
    viewBtnPrevLevel.setOnClickListener(null);
    viewBtnPrevLevel = null;
    viewBtnNextLevel.setOnClickListener(null);
    viewBtnNextLevel = null;

    super.unbind();
  }
}
