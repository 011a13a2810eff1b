/*
 * View binding for the web chat layout: inflate builds the view tree, and bind looks up the
 * progress bar and the web view, failing at once when either is missing. The root is a
 * FrameLayout, returned by getRoot.
 */
package com.jalletec.webchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalletec.webchat.R;

/**
 * View binding of layout activity_web_chat, in the form the view-binding plugin generates.
 */
public final class ActivityWebChatBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webview;

  private ActivityWebChatBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.progress = progress;
    this.webview = webview;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so layout params come from parent, and the add below happens at
    // most once.
    View root = inflater.inflate(R.layout.activity_web_chat, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebChatBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so breaking out of the block names the view that was
    // missing.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ActivityWebChatBinding((FrameLayout) rootView, progress, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
