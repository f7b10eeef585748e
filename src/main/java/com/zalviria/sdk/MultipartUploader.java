package com.zalviria.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Streams a multipart/form-data body straight to the connection. Use it in this order: the
 * constructor, then any number of addField/addFile calls, then readResponse once.
 */
public final class MultipartUploader {

    public interface ProgressListener {
        void onProgress(float percentage);
    }
	
	private ProgressListener progressListener;
	private final String boundary;
	private static final String LINE_FEED = "\r\n";
	private HttpURLConnection httpConn;
	private String charset;
	private OutputStream outputStream;
	private PrintWriter writer;	
	
	public MultipartUploader(String requestURL, String charset) throws IOException {
		this.charset = charset;		 
		// creates a boundary based on time stamp
		boundary = "===" + System.currentTimeMillis() + "===";		
		URL url = new URL(requestURL);
		httpConn = (HttpURLConnection) url.openConnection();
		httpConn.setUseCaches(false);
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		httpConn.setRequestProperty("Content-Type","multipart/form-data; boundary=" + boundary);
		// Chunk size 0 selects the default. The body is not buffered, so its total length never
		// has to be known.
		httpConn.setChunkedStreamingMode(0);
		// Headers must be set before this call, because getOutputStream() connects.
		outputStream = httpConn.getOutputStream();
		// The writer and the raw outputStream share one stream, so the writer must be flushed
		// before raw bytes are written.
		writer = new PrintWriter(new OutputStreamWriter(outputStream, charset),
				true);
	}
	
	private void notifyProgress(float percentage) {
		ProgressListener listener = this.progressListener;
		if (listener != null) {
			listener.onProgress(percentage);
		}
	}
 
	/**
	 * Adds a form field to the request
	 * 
	 * @param name
	 *            field name
	 * @param value
	 *            field value
	 */
	public void addField(String name, String value) {		
		writer.append("--" + boundary).append(LINE_FEED);
		writer.append("Content-Disposition: form-data; name=\"" + name + "\"")
				.append(LINE_FEED);
		writer.append("Content-Type: text/plain; charset=" + charset).append(
				LINE_FEED);
		writer.append(LINE_FEED);
		writer.append(value).append(LINE_FEED);
		writer.flush();
	}
 
	/**
	 * Adds a upload file section to the request
	 * 
	 * @param fieldName
	 *            name attribute in <input type="file" name="..." />
	 * @param uploadFile
	 *            a File to be uploaded
	 * @throws IOException
	 */
	public void addFile(String fieldName, File uploadFile)
			throws IOException {
		String fileName = uploadFile.getName();
		writer.append("--" + boundary).append(LINE_FEED);
		writer.append(
				"Content-Disposition: form-data; name=\"" + fieldName
						+ "\"; filename=\"" + fileName + "\"")
				.append(LINE_FEED);
		writer.append(
				"Content-Type: "
						+ URLConnection.guessContentTypeFromName(fileName))
				.append(LINE_FEED);
		writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);		
		writer.append(LINE_FEED);
		// This flush makes sure the part headers reach the stream before the file bytes.
		writer.flush();
						
		long fileBytes = uploadFile.length();
		
		notifyProgress(0);
		
		FileInputStream inputStream = new FileInputStream(uploadFile);
		byte[] buffer = new byte[4096];
		long totalBytesRead = 0;
		int bytesRead = -1;
		while ((bytesRead = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, bytesRead);
			totalBytesRead += bytesRead;
			// A fraction from 0 to 1, e.g. 2048 of 8192 bytes gives 0.25. For an empty file the
			// loop body never runs.
			float progress = (totalBytesRead / (fileBytes * 1.0f));
			notifyProgress(progress);
		}
		outputStream.flush();
		inputStream.close();
		
		// Sent even for an empty file, so listeners always see both 0 and 1.
		notifyProgress(1);
		
		writer.append(LINE_FEED);
		writer.flush();

	}
	
	
	/**
	 * Completes the request and receives response from the server.
	 * 
	 * @return a list of Strings as response in case the server returned status
	 *         OK, otherwise an exception is thrown.
	 * @throws IOException
	 */
	public List<String> readResponse() throws IOException {
		List<String> response = new ArrayList<String>();
		// Writes the closing delimiter; the last part already ended with its line feed.
		// writer.close() also closes the output stream, so no further parts can be added after this.
		writer.append("--" + boundary + "--").append(LINE_FEED);
		writer.close();
 
		// checks server's status code first
		int status = httpConn.getResponseCode();
		// Only 200 counts as success; any other status, including other 2xx codes, throws.
		if (status == HttpURLConnection.HTTP_OK) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpConn.getInputStream()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				response.add(line);
			}
			reader.close();
			httpConn.disconnect();
		} else {
			throw new IOException("Server returned non-OK status: " + status);
		}
 
		return response;
	}

	/**
	 * Set progress listener for multipart upload.
	 * 
	 * @param progressListener the listener for upload progress update.
	 */
	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}
	
	
}
