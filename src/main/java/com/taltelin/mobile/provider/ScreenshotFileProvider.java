/*
 * An empty FileProvider subclass; all file-sharing behaviour comes from the androidx base class.
 */
package com.taltelin.mobile.provider;

import androidx.core.content.FileProvider;

public class ScreenshotFileProvider extends FileProvider
{
}
