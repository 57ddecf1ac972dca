/*
 * Compresses a picked image into a JPEG file away from the main thread. compressImage starts an
 * AsyncTask whose background step calls compressToFile and whose main-thread step posts the output
 * name to the caller's handler. compressToFile gets a downsampled bitmap from decodeSampledBitmap,
 * which compares the image's longer side with the screen's longer side from getMaxScreenSide, then
 * writes the file and frees the bitmap with recycleBitmap. A failure shows up only as a missing
 * message.
 */
package cn.alleria.gameplatfrom.core.presentation.view.service;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.umeng.fb.image.b;
import com.umeng.fb.util.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compresses an image given by content Uri into a JPEG file. The image is decoded at a reduced
 * size when its longer side exceeds the screen's longer side.
 */
public class UMengImageCompressor extends b{
	private static final String TAG = UMengImageCompressor.class.getName();
	
	 /**
	  * Accepts null and an already recycled bitmap, so the finally block can call it whether or
	  * not decoding succeeded.
	  */
	 private static void recycleBitmap(Bitmap bitmap) {
	        if (bitmap != null && !bitmap.isRecycled()) {
	            bitmap.recycle();
	        }
	    }
	/**
	 * Does the work on an AsyncTask, so it must be called from the main thread. The handler gets a
	 * message whose obj is outFileName only on success; on failure it gets nothing.
	 */
	public static void compressImage(final Context context, final Uri imageUri,
	            final String outFileName, final Handler handler) {
	        // The Boolean result carries compressToFile's success flag to onPostExecute.
	        new AsyncTask<Void, Boolean, Boolean>() {
	            @Override
	            protected Boolean doInBackground(Void... params) {
	                return compressToFile(context, imageUri, outFileName);
	            }

	            @Override
	            protected void onPostExecute(Boolean result) {
	                super.onPostExecute(result);
	                // onPostExecute runs on the main thread, so the handler receives the message
	                // there.
	                if (result) {
	                    // Only obj is set and what stays 0, so the handler must tell this message
	                    // apart by obj.
	                    Message message = new Message();
	                    message.obj = outFileName;
	                    handler.sendMessage(message);
	                }
	            }
	        }.execute();
	    }
	/**
	 * Returns false and deletes the output file if the Uri decodes to no picture or decoding or
	 * writing throws. The bitmap is recycled and the stream closed in every case.
	 */
	private static boolean compressToFile(Context context, Uri uri,
            String fileName) {
        String outPath = c.b(context, fileName);
        // Starts true and is cleared only in the catch block.
        boolean success = true;
        File outFile = new File(outPath);
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        try {
            bitmap = a(decodeSampledBitmap(context, uri));
            // The file is created before the null check, so a non-picture Uri briefly leaves an
            // empty file that the catch then deletes.
            fos = new FileOutputStream(outFile);
            if (bitmap != null) {
                // Quality 80 on the 0 to 100 JPEG scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } else {
                // Throwing sends the no-picture case through the same delete-and-report path as
                // real I/O errors.
                throw new IOException("not a picture: " + uri);
            }

        } catch (Exception e) {
            // Removes a partly written file so a failure leaves no output behind.
            outFile.delete();
            success = false;
            e.printStackTrace();
        } finally {
            // The bitmap is recycled only after compress has written it, so its data is already in
            // the stream.
            recycleBitmap(bitmap);
            try {
            	if (fos != null) {
            		fos.close();
            	}
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
	 /**
	  * Synchronized on the class, so only one decode runs at a time across all callers. The first
	  * pass reads only the bounds and the second decodes pixels. The stream is opened twice
	  * because the first pass consumes it.
	  */
	 private synchronized static Bitmap decodeSampledBitmap(Context context,  
		        Uri uri) throws IOException  
		{  
		    Bitmap result = null;  
		    ContentResolver resolver = context.getContentResolver();  
		    InputStream is = resolver.openInputStream(uri);  
		    BitmapFactory.Options opts = new BitmapFactory.Options();  
		    opts.inJustDecodeBounds = true;  
		    // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth
		    // and outHeight.
		    BitmapFactory.decodeStream(is, null, opts);  
		    is.close();  
		    // Both sizes stay -1 when the bounds pass cannot decode the stream, and then null is
		    // returned.
		    if (opts.outWidth != -1 && opts.outHeight != -1)  
		    {  
		        int maxPro = 1;  
		        // Longer side of the image, e.g. 4000 for 4000x3000.
		        int wh = opts.outHeight > opts.outWidth ? opts.outHeight  
		                : opts.outWidth;  
		        int max = getMaxScreenSide(context);  
		        if (wh > max)  
		        {  
		            // Integer division: a 4000x3000 image on a 1920x1080 screen gives 4000 / 1920
		            // = 2 and a 2000x1500 bitmap. A 2500-pixel side still gives 1, so images under
		            // twice the screen size decode at full size. BitmapFactory rounds other values
		            // down to a power of two, so 3 acts as 2.
		            maxPro = wh / max;  
		        }  
		        opts.inJustDecodeBounds = false;  
		        // A value of 1 decodes at full size.
		        opts.inSampleSize = maxPro;  
		        is = resolver.openInputStream(uri);  
		        result = BitmapFactory.decodeStream(is, null, opts);  
		        is.close();  
		    }  

		    return result;  
		}
	 /**
	  * Longer side of the default display in pixels, so portrait and landscape give the same
	  * limit.
	  */
	 private static int getMaxScreenSide(Context context)  
		{  
		    DisplayMetrics outMetrics = new DisplayMetrics();  
		    WindowManager wm = (WindowManager) context  
		            .getSystemService(Context.WINDOW_SERVICE);  
		    wm.getDefaultDisplay().getMetrics(outMetrics);  
		    // A 1080x1920 portrait display gives 1920, the same as its 1920x1080 landscape form.
		    int result = outMetrics.heightPixels > outMetrics.widthPixels ? outMetrics.heightPixels  
		            : outMetrics.widthPixels;  
		    return result;  
		}  
}
