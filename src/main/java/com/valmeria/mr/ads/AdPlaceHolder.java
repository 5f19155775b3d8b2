/*
 * Builds a self-promotional view from a layout resource, using text, colors, images and a click
 * target taken from a Remote Config JSON entry when one is given. The Builder collects the
 * context, layout, size and optional key. The constructor parses the config, inflates the layout,
 * sets a click that opens a URL, and then overrides only the parts the JSON provides, so the
 * layout's own content stays everywhere else.
 */
package com.valmeria.mr.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aon.manga.global.R;
import com.valmeria.mr.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

public class AdPlaceHolder {

	private final View view;

	/**
	 * Gson fills these by matching JSON keys to field names, and any key left out stays null.
	 */
	private static class AdData {
		public String containerColor;
		public String iconUrl;
		public String title;
		public String body;
		public String ctaText;
		public String targetUrl;
		public String imageColor;
		public String imageUrl;
	}

	public static final class Builder {

		private final Context context;
		private final int layoutId;
		private final int width, height;
		/**
		 * Optional. When it is null or empty, no config is read and only the click fallback below
		 * applies.
		 */
		private String configKey;

		public Builder(Context context, int layoutId, int width, int height) {
			this.context = context;
			this.layoutId = layoutId;
			this.width = width;
			this.height = height;
		}

		public Builder withConfigKey(String configKey) {
			this.configKey = configKey;
			return this;
		}

		public AdPlaceHolder build() {
			return new AdPlaceHolder(this);
		}
	}

	public AdPlaceHolder(Builder builder) {
		AdData adData = null;
		if (!TextUtils.isEmpty(builder.configKey)) {
			try {
				String configValue = FirebaseRemoteConfig.getInstance().getString(builder.configKey);
				if (!TextUtils.isEmpty(configValue)) {
					adData = new Gson().fromJson(configValue, AdData.class);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// The layout is inflated without a parent, so its root layout params are dropped. The
		// explicit LayoutParams below supply the requested width and height instead.
		View view = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);

		View containerForm = view.findViewById(R.id.containerForm);
		View iconForm = view.findViewById(R.id.iconForm);
		SimpleDraweeView icon = view.findViewById(R.id.icon);
		TextView title = view.findViewById(R.id.title);
		TextView body = view.findViewById(R.id.text);
		TextView ctaText = view.findViewById(R.id.ctaText);
		View imageForm = view.findViewById(R.id.imageForm);
		SimpleDraweeView image = view.findViewById(R.id.image);
		View reviewView = view.findViewById(R.id.reviewUs);

		view.setLayoutParams(new ViewGroup.LayoutParams(builder.width, builder.height));

		// Without data or a target URL, clicks fall back to the app's store listing.
		final String url = adData == null || TextUtils.isEmpty(adData.targetUrl) ? "market://details?id=com.aon.manga.global" : adData.targetUrl;
		view.setOnClickListener(v -> {
			try {
				builder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException ex) {
				ex.printStackTrace();
			}
		});

		if (adData != null) {
			// A lookup is null when the chosen layout lacks that id, so each field checks both its
			// view and a non-empty value. Color.parseColor expects forms such as #RRGGBB or
			// #AARRGGBB.
			if (containerForm != null && !TextUtils.isEmpty(adData.containerColor)) {
				containerForm.setBackgroundColor(Color.parseColor(adData.containerColor));
			}

			if (iconForm != null && icon != null && !TextUtils.isEmpty(adData.iconUrl)) {
				// The icon container is made visible only when an icon URL is present.
				iconForm.setVisibility(View.VISIBLE);
				ImageRequest request = Utils.buildImageRequest(Uri.parse(adData.iconUrl));
				// Passing the old controller lets Fresco reuse it instead of building new state.
				icon.setController(Fresco.newDraweeControllerBuilder()
						.setImageRequest(request)
						.setOldController(icon.getController())
						.build());
			}

			if (title != null && !TextUtils.isEmpty(adData.title)) {
				title.setText(adData.title);
			}

			if (body != null && !TextUtils.isEmpty(adData.body)) {
				body.setText(adData.body);
			}

			if (ctaText != null && !TextUtils.isEmpty(adData.ctaText)) {
				ctaText.setText(adData.ctaText);
			}

			if (imageForm != null && !TextUtils.isEmpty(adData.imageColor)) {
				imageForm.setBackgroundColor(Color.parseColor(adData.imageColor));
			}

			if (image != null && !TextUtils.isEmpty(adData.imageUrl)) {
				image.setImageURI(adData.imageUrl);
			}

			// The view is hidden only when JSON was loaded and has no CTA text. With no config at
			// all, it keeps its layout visibility.
			if (reviewView != null && TextUtils.isEmpty(adData.ctaText)) {
				reviewView.setVisibility(View.GONE);
			}
		}

		this.view = view;
	}

	public View getView() {
		return view;
	}

}
