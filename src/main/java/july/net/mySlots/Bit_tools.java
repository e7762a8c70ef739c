/*
 * Loads a raw resource into a shared byte buffer, decodes bitmaps from ranges of that buffer, and
 * stacks two bitmaps vertically into one. readFile or readBinData must run before readBitmap so
 * the buffer holds data, and each call replaces the buffer.
 */
package july.net.mySlots;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Bit_tools {
	byte[] buffer;
	
	/**
	 * Reads one block of up to m_len bytes, drops its first four bytes and keeps the rest at the
	 * buffer's start; returns null if any step throws.
	 */
	public byte[] readFile(View mView, int binfile, int m_len) {
		try {
			 InputStream is = mView.getResources().openRawResource(binfile);
			 byte[] bytes = new byte[m_len];
			 // A single read, so a resource longer than m_len is cut off at m_len bytes.
			 int len = is.read(bytes);
			 buffer = new byte[len];
			 System.arraycopy(bytes, 4, buffer, 0, len-4);
			 is.close();
			 System.gc();
         } catch (Exception e) {
		   e.printStackTrace( );
		   System.gc();
		   return null;
         }
		return buffer;
	}
	
	public void readBinData(View mView, int binfile, int m_len) {
		try {
			 InputStream is = mView.getResources().openRawResource(binfile);
			 byte[] bytes = new byte[m_len];
			 int len = is.read(bytes);
			 buffer = new byte[len];
			 System.arraycopy(bytes, 4, buffer, 0, len-4);
			 is.close();
			 System.gc();
         } catch (Exception e) {
		   e.printStackTrace( );
		   System.gc();
         }
	}
	
	/**
	 * Decodes endpos bytes starting at offset starpos in the shared buffer; decodeByteArray
	 * returns null when those bytes are not an image.
	 */
	public Bitmap readBitmap(int starpos, int endpos) {
		Bitmap m_bitmap = null;
		try {
			m_bitmap = BitmapFactory.decodeByteArray(buffer, starpos, endpos);  
         } catch (Exception e) {
        	 e.printStackTrace( );	
         }
		return m_bitmap;
	}
	
	public Bitmap readImage(String binfile, long pos) {
		return null;
	}
	
	//合併圖片
	public Bitmap merge(Bitmap[] mBitmaps){
		// Only the first two array entries are used; PNG is lossless, so quality 0 loses nothing.
		Bitmap tmp = mergeTwo(mBitmaps[0],mBitmaps[1],Bitmap.CompressFormat.PNG, 0);
		return tmp;
	}
	
	private static Bitmap mergeTwo(Bitmap src1, Bitmap src2,Bitmap.CompressFormat format, int quality) {
		
		ByteArrayOutputStream os1 = new ByteArrayOutputStream();
		// Each source is compressed to PNG bytes here and decoded back below.
		src1.compress(format, quality, os1);
		byte[] array1 = os1.toByteArray();

		ByteArrayOutputStream os2 = new ByteArrayOutputStream();
		src2.compress(format, quality, os2);
		byte[] array2 = os2.toByteArray();

		int m_len = array1.length+array2.length;
		final byte[] mergeByte = new byte[m_len];
		for (int i = 0; i < array1.length; i++) {
			mergeByte[i] = array1[i];
		}
		for (int i = 0; i < array2.length; i++) {
			mergeByte[array1.length+i] = array2[i];
		}		
		for (int j = 0; j < 32; j++) {
		}	
		// The two images follow each other in mergeByte; each is decoded from its own range and
		// drawn below the one before it.
		Bitmap bm2 = Bitmap.createBitmap(Math.max(src1.getWidth(), src2.getWidth()), src1.getHeight()+src2.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm2);
		canvas.drawBitmap(BitmapFactory.decodeByteArray(mergeByte, 0, array1.length), 0, 0, null);
		// The second image's bytes start at array1.length, and it is drawn at y = src1's height,
		// e.g. 100 when the first image is 100 pixels tall.
		canvas.drawBitmap(BitmapFactory.decodeByteArray(mergeByte, array1.length, array2.length), 0, src1.getHeight(), null);

		return bm2;
	}
}
