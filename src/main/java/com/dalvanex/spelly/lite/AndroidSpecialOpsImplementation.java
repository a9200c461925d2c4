/*
 * Backs the platform operations interface with an Android Activity. It opens a store search, sends
 * the task to the background, reads text from bundled assets, and saves settings and other objects
 * to the app's private files by Java serialization. Each method catches its own exceptions, so
 * callers get a fallback instead of an error: a fresh Settings, null, or the text read so far. The
 * Activity given to the constructor is used by every call, so it must stay valid.
 */
package com.dalvanex.spelly.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;

import com.dalvanex.core.SpecialOpsIF;
import com.dalvanex.spelly.Settings;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AndroidSpecialOpsImplementation implements SpecialOpsIF {

	/**
	 * hang on to a reference to the base
	 */
	private Activity base=null;	

	/**
	 * the settings file name
	 */	
	private final String SETTINGS_NAME="Settings.bin";
	
	public AndroidSpecialOpsImplementation(Activity base)
	{
		this.base=base;	
	}	
	@Override
	public void goToMarket() {
		try
		{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// If no app can handle this intent, the exception is swallowed and the call simply does
		// nothing.
		intent.setData(Uri.parse("market://search?q=pub:\"Example Developer\""));
		base.startActivity(intent);
		}
		catch(Exception es){}		
	}
	@Override
	public void exit() {
		try
		{
			// Sends the whole task behind other apps rather than finishing the Activity, so the
			// app is not closed.
			base.moveTaskToBack(true);
		}
		catch(Exception es)
		{
			es.printStackTrace();
		}	
	}
	@Override
	public void saveSettings(Settings settings) {
		try
		{		
			// MODE_PRIVATE replaces any earlier file of this name with one only this app can read.
			FileOutputStream fos = base.openFileOutput(SETTINGS_NAME, Context.MODE_PRIVATE);   
	        ObjectOutputStream oos = new ObjectOutputStream(fos);                            
	        oos.writeObject(settings);                                       
	        oos.close();                                                
	        fos.close();
		}		
		catch(Exception es)
		{
			es.printStackTrace();
		}
	}
	@Override
	public Settings loadSettings() {
		Settings ret=new Settings();
		FileInputStream fis = null;
		try
		{		 
			fis = base.openFileInput(SETTINGS_NAME);
	        ObjectInputStream ois = new ObjectInputStream(fis);
	        ret=(Settings)ois.readObject();
	        ois.close();
	        fis.close(); 
		}
		catch(Exception es)
		{
			// On any read failure, such as a first run with no file yet, the static music and
			// sound flags are switched on and the fresh Settings is returned.
			Settings.musicEnabled=true;
			Settings.soundEnabled=true;
		}
		finally
		{
			try	{if (fis != null) fis.close();} 
			catch (IOException ex) {ex.printStackTrace();}
		}
		return ret;
	}
	@Override
	public String readTextFile(String filename) {
		String retval="";
		BufferedReader br = null;
		 AssetManager assets = base.getAssets();		
		try {
				// Reads in 5000-char chunks; on an IOException the text gathered so far is
				// returned, or an empty string if the asset never opened.
				br = new BufferedReader(new InputStreamReader(assets.open(filename)), 10000);
				char[] tmp=new char[5000];
				int read;
				// only append the characters actually read in this pass
				while ((read=br.read(tmp))>0) 
				{
					retval=retval+new String(tmp, 0, read);
				}				
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		finally 
		{
			try	{if (br != null) br.close();} 
			catch (IOException ex) {ex.printStackTrace();}
		}
		return retval;
	}
	@Override
	public void saveObject(Object in, String filename) {
		try
		{
			FileOutputStream fos = base.openFileOutput(filename, Context.MODE_PRIVATE);   
	        ObjectOutputStream oos = new ObjectOutputStream(fos);                            
	        oos.writeObject(in);
	        oos.close();
	        fos.close();
		}
		catch(Exception es){es.printStackTrace();}		
	}
	@Override
	public Object loadObject(String filename) {
		Object ret=null;
		FileInputStream fis = null;
		try
		{		 
			fis = base.openFileInput(filename);
	        ObjectInputStream ois = new ObjectInputStream(fis);
	        ret=ois.readObject();
	        ois.close();
	        fis.close(); 
		}
		catch(Exception es)
		{}
		finally
		{
			try	{if (fis != null) fis.close();} 
			catch (IOException ex) {ex.printStackTrace();}
		}
		return ret;
	}	
}
