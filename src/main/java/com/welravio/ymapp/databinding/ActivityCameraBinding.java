/*
 * Binds the views of the camera screen layout to typed fields so that callers do not look up each
 * view by id themselves. Either inflate method builds the layout from R.layout.activity_camera and
 * hands the new root to bind, or bind is called directly on a root the caller already has. bind
 * fetches every required child by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names its resource. When every lookup succeeds, the private
 * constructor stores the views in final fields, and getRoot returns the top view for the caller to
 * place on screen.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.welravio.ymapp.R;
import com.welravio.ymapp.utils.AttitudeIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per bound view, and every instance comes from bind, so each field
 * refers to a view that was found in the same inflated hierarchy. Fields are public and final:
 * callers read them directly, and the references cannot be swapped after binding.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy, kept private and exposed only through getRoot; bind casts it from
   * the View it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a class from the app's own utils package rather than a platform widget, so the layout
   * entry with this id must inflate to that class or to a subclass of it.
   */
  @NonNull
  public final AttitudeIndicator attitudeIndicator;

  @NonNull
  public final ImageView bgDuration;

  @NonNull
  public final ImageView borderDrwable;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ImageView btnAmpMinus;

  @NonNull
  public final ImageView btnAmpPlus;

  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final ImageView btnEffect;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final ImageView btnTimer;

  @NonNull
  public final Button btnTurnOn;

  @NonNull
  public final ImageView btnZoomMinus;

  @NonNull
  public final ImageView btnZoomPlus;

  @NonNull
  public final ImageView btnthermalEffect;

  @NonNull
  public final ImageView btnwater;

  /**
   * Declared as a ToggleButton, so its checked state is available here beyond plain click
   * handling; the layout entry under this id must be a ToggleButton or a subclass.
   */
  @NonNull
  public final ToggleButton compassButton;

  @NonNull
  public final RelativeLayout ekdumchhellu;

  @NonNull
  public final RelativeLayout endlay;

  @NonNull
  public final TextView filt0;

  @NonNull
  public final TextView filt1;

  @NonNull
  public final TextView filt2;

  @NonNull
  public final TextView filt3;

  @NonNull
  public final TextView filtx;

  @NonNull
  public final ImageView focusButton;

  @NonNull
  public final ImageView imgAnim;

  @NonNull
  public final ImageView imgFocus;

  /**
   * Typed with the third-party CircleImageView class, so the layout entry under this id must
   * inflate to that class for the cast in bind to pass.
   */
  @NonNull
  public final CircleImageView imgGallery;

  @NonNull
  public final ImageView imgMainBg;

  @NonNull
  public final ImageView imgTarget;

  @NonNull
  public final ImageView imgTopBottom;

  @NonNull
  public final LinearLayout lastfourth;

  @NonNull
  public final LinearLayout lastone;

  @NonNull
  public final LinearLayout lastsecond;

  @NonNull
  public final LinearLayout lastthird;

  @NonNull
  public final LinearLayout lasty;

  @NonNull
  public final LinearLayout layInfo;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and rootView refer to
   * the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout layRoot;

  @NonNull
  public final LinearLayout mybottom;

  @NonNull
  public final RelativeLayout mybottomsecond;

  @NonNull
  public final LinearLayout mybottomthird;

  @NonNull
  public final LinearLayout mylay1;

  @NonNull
  public final LinearLayout mylay2;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Typed with the third-party VerticalRangeSeekBar class; as with every field, a layout entry of
   * any other class under this id fails the cast in bind.
   */
  @NonNull
  public final VerticalRangeSeekBar seekBright;

  @NonNull
  public final RelativeLayout startlay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtAmp;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtDurationHint;

  @NonNull
  public final TextView txtExpPercent;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtZoom;

  @NonNull
  public final TextView txtZoomHint;

  /**
   * Kept as a plain View, so only View methods are available here without a further cast; any
   * widget under this id satisfies the binding.
   */
  @NonNull
  public final View viewAnim;

  @NonNull
  public final View viewCenter;

  /**
   * Private, so instances are created only through bind after every lookup has returned a non-null
   * view. Parameters follow the same order as the fields and as the argument list in bind, and
   * adding or removing a view means changing the field, the parameter, the lookup and that
   * argument list together in matching positions.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull AttitudeIndicator attitudeIndicator, @NonNull ImageView bgDuration,
      @NonNull ImageView borderDrwable, @NonNull RelativeLayout bottomBar,
      @NonNull ImageView btnAmpMinus, @NonNull ImageView btnAmpPlus, @NonNull ImageView btnCapture,
      @NonNull ImageView btnEffect, @NonNull ImageView btnFlash, @NonNull ImageView btnRecord,
      @NonNull ImageView btnRefresh, @NonNull ImageView btnSwitchCamera,
      @NonNull ImageView btnTimer, @NonNull Button btnTurnOn, @NonNull ImageView btnZoomMinus,
      @NonNull ImageView btnZoomPlus, @NonNull ImageView btnthermalEffect,
      @NonNull ImageView btnwater, @NonNull ToggleButton compassButton,
      @NonNull RelativeLayout ekdumchhellu, @NonNull RelativeLayout endlay, @NonNull TextView filt0,
      @NonNull TextView filt1, @NonNull TextView filt2, @NonNull TextView filt3,
      @NonNull TextView filtx, @NonNull ImageView focusButton, @NonNull ImageView imgAnim,
      @NonNull ImageView imgFocus, @NonNull CircleImageView imgGallery,
      @NonNull ImageView imgMainBg, @NonNull ImageView imgTarget, @NonNull ImageView imgTopBottom,
      @NonNull LinearLayout lastfourth, @NonNull LinearLayout lastone,
      @NonNull LinearLayout lastsecond, @NonNull LinearLayout lastthird,
      @NonNull LinearLayout lasty, @NonNull LinearLayout layInfo, @NonNull RelativeLayout layRoot,
      @NonNull LinearLayout mybottom, @NonNull RelativeLayout mybottomsecond,
      @NonNull LinearLayout mybottomthird, @NonNull LinearLayout mylay1,
      @NonNull LinearLayout mylay2, @NonNull RelativeLayout relativeLayout,
      @NonNull VerticalRangeSeekBar seekBright, @NonNull RelativeLayout startlay,
      @NonNull TextView tvTime, @NonNull TextView txtAmp, @NonNull TextView txtDuration,
      @NonNull TextView txtDurationHint, @NonNull TextView txtExpPercent,
      @NonNull TextView txtInfo, @NonNull TextView txtZoom, @NonNull TextView txtZoomHint,
      @NonNull View viewAnim, @NonNull View viewCenter) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from the lookups in
    // bind that run before this constructor is reached.
    this.rootView = rootView;
    this.attitudeIndicator = attitudeIndicator;
    this.bgDuration = bgDuration;
    this.borderDrwable = borderDrwable;
    this.bottomBar = bottomBar;
    this.btnAmpMinus = btnAmpMinus;
    this.btnAmpPlus = btnAmpPlus;
    this.btnCapture = btnCapture;
    this.btnEffect = btnEffect;
    this.btnFlash = btnFlash;
    this.btnRecord = btnRecord;
    this.btnRefresh = btnRefresh;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTimer = btnTimer;
    this.btnTurnOn = btnTurnOn;
    this.btnZoomMinus = btnZoomMinus;
    this.btnZoomPlus = btnZoomPlus;
    this.btnthermalEffect = btnthermalEffect;
    this.btnwater = btnwater;
    this.compassButton = compassButton;
    this.ekdumchhellu = ekdumchhellu;
    this.endlay = endlay;
    this.filt0 = filt0;
    this.filt1 = filt1;
    this.filt2 = filt2;
    this.filt3 = filt3;
    this.filtx = filtx;
    this.focusButton = focusButton;
    this.imgAnim = imgAnim;
    this.imgFocus = imgFocus;
    this.imgGallery = imgGallery;
    this.imgMainBg = imgMainBg;
    this.imgTarget = imgTarget;
    this.imgTopBottom = imgTopBottom;
    this.lastfourth = lastfourth;
    this.lastone = lastone;
    this.lastsecond = lastsecond;
    this.lastthird = lastthird;
    this.lasty = lasty;
    this.layInfo = layInfo;
    this.layRoot = layRoot;
    this.mybottom = mybottom;
    this.mybottomsecond = mybottomsecond;
    this.mybottomthird = mybottomthird;
    this.mylay1 = mylay1;
    this.mylay2 = mylay2;
    this.relativeLayout = relativeLayout;
    this.seekBright = seekBright;
    this.startlay = startlay;
    this.tvTime = tvTime;
    this.txtAmp = txtAmp;
    this.txtDuration = txtDuration;
    this.txtDurationHint = txtDurationHint;
    this.txtExpPercent = txtExpPercent;
    this.txtInfo = txtInfo;
    this.txtZoom = txtZoom;
    this.txtZoomHint = txtZoomHint;
    this.viewAnim = viewAnim;
    this.viewCenter = viewCenter;
  }

  /**
   * Satisfies the ViewBinding contract with the narrower RelativeLayout return type, so callers
   * get the concrete root class without a cast. This is the view to pass to setContentView or to
   * return from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root with no parent: it passes a null parent and false, so the layout's
   * root layout parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * new root. When attachToParent is false, parent may be null or may be given only so the root's
   * layout parameters are generated from it.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, even when the caller asks to attach, so the root View
    // comes back itself rather than the parent. With true passed here, inflate would return the
    // parent instead, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // Attaching is done by hand after inflation, so the root is added as the parent's last child
    // and the returned binding still describes the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so any missing view in the freshly inflated layout surfaces as
    // the same NullPointerException that bind throws.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, such as an included layout or a view handed over by a
   * fragment. The root must be a RelativeLayout, because it is cast to one; another root class
   * throws ClassCastException once every lookup has succeeded.
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Each lookup writes its id before searching, so on a break the variable already holds the id
    // that failed. The block is exited normally only through the return at its end, and the code
    // after it runs only when a view was missing.
    missingId: {
      // Lookups run in the order written here, so when several views are absent the error names
      // the first one in this sequence. For example, if both btnFlash and txtZoom are missing,
      // only btnFlash is reported.
      id = R.id.attitude_indicator;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result is cast to the declared local type on assignment, so a view of an unrelated
      // class under this id throws ClassCastException instead of reaching the null check.
      AttitudeIndicator attitudeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (attitudeIndicator == null) {
        break missingId;
      }

      id = R.id.bgDuration;
      ImageView bgDuration = ViewBindings.findChildViewById(rootView, id);
      if (bgDuration == null) {
        break missingId;
      }

      id = R.id.border_drwable;
      ImageView borderDrwable = ViewBindings.findChildViewById(rootView, id);
      if (borderDrwable == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnAmpMinus;
      ImageView btnAmpMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnAmpMinus == null) {
        break missingId;
      }

      id = R.id.btnAmpPlus;
      ImageView btnAmpPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAmpPlus == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnEffect;
      ImageView btnEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnEffect == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      ImageView btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btnTimer;
      ImageView btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.btnTurnOn;
      Button btnTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOn == null) {
        break missingId;
      }

      id = R.id.btnZoomMinus;
      ImageView btnZoomMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomMinus == null) {
        break missingId;
      }

      id = R.id.btnZoomPlus;
      ImageView btnZoomPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomPlus == null) {
        break missingId;
      }

      id = R.id.btnthermalEffect;
      ImageView btnthermalEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnthermalEffect == null) {
        break missingId;
      }

      id = R.id.btnwater;
      ImageView btnwater = ViewBindings.findChildViewById(rootView, id);
      if (btnwater == null) {
        break missingId;
      }

      id = R.id.compassButton;
      ToggleButton compassButton = ViewBindings.findChildViewById(rootView, id);
      if (compassButton == null) {
        break missingId;
      }

      id = R.id.ekdumchhellu;
      RelativeLayout ekdumchhellu = ViewBindings.findChildViewById(rootView, id);
      if (ekdumchhellu == null) {
        break missingId;
      }

      id = R.id.endlay;
      RelativeLayout endlay = ViewBindings.findChildViewById(rootView, id);
      if (endlay == null) {
        break missingId;
      }

      id = R.id.filt0;
      TextView filt0 = ViewBindings.findChildViewById(rootView, id);
      if (filt0 == null) {
        break missingId;
      }

      id = R.id.filt1;
      TextView filt1 = ViewBindings.findChildViewById(rootView, id);
      if (filt1 == null) {
        break missingId;
      }

      id = R.id.filt2;
      TextView filt2 = ViewBindings.findChildViewById(rootView, id);
      if (filt2 == null) {
        break missingId;
      }

      id = R.id.filt3;
      TextView filt3 = ViewBindings.findChildViewById(rootView, id);
      if (filt3 == null) {
        break missingId;
      }

      id = R.id.filtx;
      TextView filtx = ViewBindings.findChildViewById(rootView, id);
      if (filtx == null) {
        break missingId;
      }

      id = R.id.focusButton;
      ImageView focusButton = ViewBindings.findChildViewById(rootView, id);
      if (focusButton == null) {
        break missingId;
      }

      id = R.id.imgAnim;
      ImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.imgFocus;
      ImageView imgFocus = ViewBindings.findChildViewById(rootView, id);
      if (imgFocus == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      CircleImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.imgMainBg;
      ImageView imgMainBg = ViewBindings.findChildViewById(rootView, id);
      if (imgMainBg == null) {
        break missingId;
      }

      id = R.id.imgTarget;
      ImageView imgTarget = ViewBindings.findChildViewById(rootView, id);
      if (imgTarget == null) {
        break missingId;
      }

      id = R.id.imgTopBottom;
      ImageView imgTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBottom == null) {
        break missingId;
      }

      id = R.id.lastfourth;
      LinearLayout lastfourth = ViewBindings.findChildViewById(rootView, id);
      if (lastfourth == null) {
        break missingId;
      }

      id = R.id.lastone;
      LinearLayout lastone = ViewBindings.findChildViewById(rootView, id);
      if (lastone == null) {
        break missingId;
      }

      id = R.id.lastsecond;
      LinearLayout lastsecond = ViewBindings.findChildViewById(rootView, id);
      if (lastsecond == null) {
        break missingId;
      }

      id = R.id.lastthird;
      LinearLayout lastthird = ViewBindings.findChildViewById(rootView, id);
      if (lastthird == null) {
        break missingId;
      }

      id = R.id.lasty;
      LinearLayout lasty = ViewBindings.findChildViewById(rootView, id);
      if (lasty == null) {
        break missingId;
      }

      id = R.id.layInfo;
      LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      // The root needs no search, because it is the view being bound; it is only cast. A root that
      // is not a RelativeLayout throws ClassCastException here before the remaining lookups run.
      RelativeLayout layRoot = (RelativeLayout) rootView;

      // Lookups resume after the root is taken, so ids later in the sequence are still checked
      // against the views below rootView.
      id = R.id.mybottom;
      LinearLayout mybottom = ViewBindings.findChildViewById(rootView, id);
      if (mybottom == null) {
        break missingId;
      }

      id = R.id.mybottomsecond;
      RelativeLayout mybottomsecond = ViewBindings.findChildViewById(rootView, id);
      if (mybottomsecond == null) {
        break missingId;
      }

      id = R.id.mybottomthird;
      LinearLayout mybottomthird = ViewBindings.findChildViewById(rootView, id);
      if (mybottomthird == null) {
        break missingId;
      }

      id = R.id.mylay1;
      LinearLayout mylay1 = ViewBindings.findChildViewById(rootView, id);
      if (mylay1 == null) {
        break missingId;
      }

      id = R.id.mylay2;
      LinearLayout mylay2 = ViewBindings.findChildViewById(rootView, id);
      if (mylay2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.seek_bright;
      VerticalRangeSeekBar seekBright = ViewBindings.findChildViewById(rootView, id);
      if (seekBright == null) {
        break missingId;
      }

      id = R.id.startlay;
      RelativeLayout startlay = ViewBindings.findChildViewById(rootView, id);
      if (startlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txtAmp;
      TextView txtAmp = ViewBindings.findChildViewById(rootView, id);
      if (txtAmp == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtDurationHint;
      TextView txtDurationHint = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationHint == null) {
        break missingId;
      }

      id = R.id.txtExpPercent;
      TextView txtExpPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtExpPercent == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtZoom;
      TextView txtZoom = ViewBindings.findChildViewById(rootView, id);
      if (txtZoom == null) {
        break missingId;
      }

      id = R.id.txtZoomHint;
      TextView txtZoomHint = ViewBindings.findChildViewById(rootView, id);
      if (txtZoomHint == null) {
        break missingId;
      }

      id = R.id.viewAnim;
      View viewAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewAnim == null) {
        break missingId;
      }

      // Last lookup of the sequence; once it passes, every local passed to the constructor below
      // holds a non-null view.
      id = R.id.viewCenter;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // Reached only when no break has fired; the argument order here must match the constructor's
      // parameter order position by position.
      return new ActivityCameraBinding((RelativeLayout) rootView, attitudeIndicator, bgDuration,
          borderDrwable, bottomBar, btnAmpMinus, btnAmpPlus, btnCapture, btnEffect, btnFlash,
          btnRecord, btnRefresh, btnSwitchCamera, btnTimer, btnTurnOn, btnZoomMinus, btnZoomPlus,
          btnthermalEffect, btnwater, compassButton, ekdumchhellu, endlay, filt0, filt1, filt2,
          filt3, filtx, focusButton, imgAnim, imgFocus, imgGallery, imgMainBg, imgTarget,
          imgTopBottom, lastfourth, lastone, lastsecond, lastthird, lasty, layInfo, layRoot,
          mybottom, mybottomsecond, mybottomthird, mylay1, mylay2, relativeLayout, seekBright,
          startlay, tvTime, txtAmp, txtDuration, txtDurationHint, txtExpPercent, txtInfo, txtZoom,
          txtZoomHint, viewAnim, viewCenter);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns the
    // integer id into its full name in package:type/entry form. For a missing btnFlash, the entry
    // part is btnFlash and the type is id, which is more useful in a crash report than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resolved name appended, so a layout variant that
    // lacks a required view fails at binding time rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
