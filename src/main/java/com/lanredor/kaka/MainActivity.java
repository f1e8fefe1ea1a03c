/*
 * Test screen: it shows a remote image in a SimpleDraweeView and has two buttons. One builds a
 * Retrofit client with Gson conversion and RxJava adapters and creates a KaServerApi proxy from
 * it; the other opens MainFeedActivity.
 */
package com.lanredor.kaka;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.network.KaServerApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SimpleDraweeView img = findViewById(R.id.img);
		img.setImageURI(Uri.parse("https://c-ssl.duitang.com/uploads/blog/202102/26/20210226143822_d462c.png"));
		findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				// Each click is first passed to VdsAgent, then handled.
				VdsAgent.onClick(this, v);
				// A new Retrofit instance and API proxy are built on every click and kept only for
				// the duration of this handler.
				Retrofit retrofit = new Retrofit.Builder()
						.baseUrl("http://files.example/monitor/api/")
						.addConverterFactory(GsonConverterFactory.create())
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.build();
				KaServerApi apiService = retrofit.create(KaServerApi.class);
			}
		});
		
		findViewById(R.id.startMainfeed).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Uses the view's context to start the feed screen, so no extra flags are set.
				Intent intent = new Intent(v.getContext(), MainFeedActivity.class);
				v.getContext().startActivity(intent);
			}
		});
	}
}
