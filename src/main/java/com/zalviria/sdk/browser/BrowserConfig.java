/*
 * Mutable holder pairing the URL to load with the BrowserDialog listener that InnerBrowserActivity
 * registers on create and clears on exit.
 */
package com.zalviria.sdk.browser;

public final class BrowserConfig
{

  private String url;
  private BrowserDialog listener;

  public final String getUrl()
  {
    return this.url;
  }

  public final void setListener(BrowserDialog params)
  {
    this.listener = params;
  }

  public final void setUrl(String url)
  {
    this.url = url;
  }

  public final BrowserDialog getListener()
  {
    return listener;
  }

}
