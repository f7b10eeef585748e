package com.zalviria.sdk.intercept;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.ResourceIds;
import com.zalviria.sdk.coordinator.StudyCoordinator;
import com.zalviria.sdk.Lazy2;

public class InterceptActivity extends Activity 
{
	private LinearLayout contentLayout;
	
	InterceptData interceptData;
	Lazy2<RecordManager> visibilityObserver;
	
	@Override
	public void finish() 
	{
		super.finish();
		// Closes the activity with no exit animation; every path that closes it goes through here.
		this.overridePendingTransition(0, 0);
	}
	
	@Override
	public void onBackPressed() 
	{
	    this.finish();
	}
		
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Without the component there is nothing to inject, so the activity closes at once;
		// super.onCreate still has to run first, as Activity requires.
		if(StudyCoordinator.component == null)
		{
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		
		// Fills interceptData and visibilityObserver, which are read below and in onStart.
		StudyCoordinator.component.inject(this);
		
		this.getWindow().getDecorView().setTag(ResourceIds.interceptViewTag);
		
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
	    LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams
	        (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    
	    wrapParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
	    
	    layout.setLayoutParams(wrapParams);
	    layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		WebView browser = new WebView(this);	
		
		WebSettings ws = browser.getSettings();
		ws.setJavaScriptEnabled(true);
		
		// The stored intercept id is loaded as the HTML document itself with a null base URL, not
		// fetched as an address.
		String url = this.interceptData.interceptId; 

		browser.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
		
		WebViewClient client = new InterceptWebViewClient();
		browser.setWebViewClient(client);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
		        (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		
		browser.setLayoutParams(params);
		browser.requestFocus();
		
		// The WebView and the layout are both transparent, so whatever lies beneath the activity
		// shows through outside the page content.
		browser.setBackgroundColor(Color.TRANSPARENT);

		layout.addView(browser);
		
		this.contentLayout = layout;

		this.setContentView(this.contentLayout);
		
		this.contentLayout.setBackgroundColor(Color.TRANSPARENT);

		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// The observer is first resolved here; muting lasts only while the activity is visible.
		this.visibilityObserver.get().setMuted(true);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		this.visibilityObserver.get().setMuted(false);
	}
	
	private final class InterceptWebViewClient extends WebViewClient 
	{
		InterceptActivity activity;
		
		private InterceptWebViewClient()
		{
			activity = InterceptActivity.this;
		}
		
		public final boolean shouldOverrideUrlLoading(WebView view, String url)
		{    			
			if (url.startsWith("command://")) 
			{
				String command = url.replace("command://", "");
				
				if (command.equalsIgnoreCase("yes")) 
				{
					activity.interceptData.interceptCallback.accept();
				} 
				else if (command.equalsIgnoreCase("no")) 
				{
					activity.interceptData.interceptCallback.cancel();
				} 
				else if (command.equalsIgnoreCase("privacypolicy")) 
				{
					activity.interceptData.interceptCallback.openPrivacyPolicy();
					return true;
				} 
				else if (command.equalsIgnoreCase("close")) 
				{
					activity.interceptData.interceptCallback.close();
				}
				else 
				{
					return true;
				}
				
				activity.finish();
				
				return true;
			}
			
			// Links without the command scheme get the WebView's default handling.
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	
}
