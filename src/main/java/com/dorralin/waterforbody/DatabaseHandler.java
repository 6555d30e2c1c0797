/*
 * Stores the app's measures, drinks, weight and notification settings in one SQLite database with
 * four tables, and maps their rows to and from the *_GetSet objects. SQLiteOpenHelper creates the
 * tables the first time the database is opened. Each method opens its own connection, runs one
 * statement or query, and builds objects by column name or by column position, so the column order
 * in onCreate matters. The two list readers hand back reused ArrayList fields that are cleared on
 * every call rather than fresh lists. The single-row weight and notification readers expect a row
 * that Add_Weight or Add_Notification has already inserted.
 */
package com.dorralin.waterforbody;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper
{
    // All Static variables
    private static final int DATABASE_VERSION = 1;// Database Version
    /**
     * SQLiteOpenHelper uses this as the database file name; with DATABASE_VERSION it decides
     * whether onCreate or onUpgrade runs.
     */
    private static final String DATABASE_NAME = "water"; // Database Name
    
    private static final String TABLE_MEASURE = "measure_tbl";	// Measure table name
    private static final String KEY_ITEM_ID = "item_id";//Table Columns names
    private static final String KEY_ITEM_VALUE = "item_value";
    /**
     * The value and photo column names are used by both measure_tbl and drink_tbl.
     */
    public static final String KEY_ITEM_PHOTO = "item_photo";
    /**
     * Get_Measure() clears this buffer and returns it, so an earlier result held by a caller
     * changes on the next call.
     */
    private final ArrayList<Measure_GetSet> measure_list = new ArrayList<Measure_GetSet>();
    
    private static final String TABLE_DRINK = "drink_tbl";	// Drink table name
    private static final String KEY_DRINK_ID = "drink_id";//Table Columns names
    private static final String KEY_DRINK_DATE = "drink_date";
    private static final String KEY_DRINK_TIME = "drink_time";
    /**
     * Get_Drink() and Get_Drink_Datewise() both clear and refill this one list, so calling either
     * replaces what the other returned.
     */
    private final ArrayList<Drink_GetSet> drink_grid = new ArrayList<Drink_GetSet>();
    
    private static final String TABLE_WEIGHT = "weight_tbl";	// Weight table name
    private static final String KEY_WEIGHT_ID = "weight_id";//Table Columns names
    private static final String KEY_WEIGHT_VALUE = "weight_value";
    
    /**
     * Every notification setting, including the interval and the flags, is stored as TEXT and read
     * back as a String.
     */
    private static final String TABLE_NOTIFICATION = "notification_tbl";	// Notification table name
    private static final String KEY_N_ID = "n_id";//Table Columns names
    private static final String KEY_N_ITIME = "n_itime";
    private static final String KEY_N_ONOFF = "n_onoff";
    private static final String KEY_VIB_ONOFF = "vib_onoff";
    private static final String KEY_TUNE_ONOFF = "tune_onoff";
   
    public DatabaseHandler(Context context) 
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) 
    {        
    	// Column order is id 0, value 1, photo 2; Get_Measure() reads the id and value by these
    	// positions.
    	String CREATE_MEASURE_TABLE = "CREATE TABLE " + TABLE_MEASURE + "("
                + KEY_ITEM_ID + " INTEGER PRIMARY KEY," + KEY_ITEM_VALUE + " TEXT,"
                + KEY_ITEM_PHOTO + " BLOB" + ")";
    	
    	// Column order is id 0, date 1, time 2, value 3, photo 4; both drink list readers depend
    	// on these positions.
    	String CREATE_DRINK_TABLE = "CREATE TABLE " + TABLE_DRINK + "("
                + KEY_DRINK_ID + " INTEGER PRIMARY KEY," + KEY_DRINK_DATE + " TEXT,"
                + KEY_DRINK_TIME + " TEXT," + KEY_ITEM_VALUE + " TEXT,"
                + KEY_ITEM_PHOTO + " BLOB" + ")";
    	
    	String CREATE_WEIGHT_TABLE = "CREATE TABLE " + TABLE_WEIGHT + "("
                + KEY_WEIGHT_ID + " INTEGER PRIMARY KEY," + KEY_WEIGHT_VALUE + " TEXT" + ")";
    	
    	String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + TABLE_NOTIFICATION + "("
                + KEY_N_ID + " INTEGER PRIMARY KEY," + KEY_N_ITIME + " TEXT,"
                + KEY_N_ONOFF + " TEXT," + KEY_VIB_ONOFF + " TEXT,"
                + KEY_TUNE_ONOFF + " TEXT" + ")";
        
        // SQLiteOpenHelper calls onCreate only when the database file is first created, so later
        // changes to these statements reach only fresh installs.
        db.execSQL(CREATE_MEASURE_TABLE);
        db.execSQL(CREATE_DRINK_TABLE);
        db.execSQL(CREATE_WEIGHT_TABLE);
        db.execSQL(CREATE_NOTIFICATION_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEASURE+","+TABLE_DRINK);        
        // Create tables again
        onCreate(db);
    }

    //Sqlite methods for table "measure_tbl"
    // Adding new GetSet
    public void Add_Measure(Measure_GetSet measure_getset) 
    {
        // The id is not put, so the INTEGER PRIMARY KEY column gets a value assigned by SQLite.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ITEM_VALUE, measure_getset.get_item_value());
        // The bitmap is stored as a BLOB after conversion by Utility.getBytes; Utility.getPhoto
        // turns it back when reading.
        values.put(KEY_ITEM_PHOTO, Utility.getBytes(measure_getset.get_item_photo_bm()));        
        // Inserting Row
        db.insert(TABLE_MEASURE, null, values);
        db.close(); // Closing database connection
    }  

    public void Add_Measure()
    {
    	
    }
 
    // Getting single GetSet
    Measure_GetSet Get_Measure(int i) 
    {
        // The caller must pass an existing item_id; with no match moveToFirst leaves the cursor
        // before any row and the getBlob call throws.
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_MEASURE, new String[] { KEY_ITEM_ID,
        		KEY_ITEM_VALUE,KEY_ITEM_PHOTO}, KEY_ITEM_ID + "=?",
                new String[] { String.valueOf(i) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        
        byte[] imgByte = cursor.getBlob(cursor.getColumnIndex(KEY_ITEM_PHOTO));
        String item_value=cursor.getString(cursor.getColumnIndex(KEY_ITEM_VALUE));
        Measure_GetSet measure = new Measure_GetSet(item_value,Utility.getPhoto(imgByte));        
        cursor.close();
        db.close();
          
        return measure;
    }
 
    // Getting All GetSet
    public ArrayList<Measure_GetSet> Get_Measure() 
    {
    	try
    		{ 
    		// Clearing first keeps rows from an earlier call from being returned again.
    		measure_list.clear();
    		String selectQuery = "SELECT  * FROM " + TABLE_MEASURE;//Select All Query        
    		SQLiteDatabase db = this.getWritableDatabase();
    		 
    		Cursor cursor = db.rawQuery(selectQuery, null);
    		   	// looping through all rows and adding to list
    		if (cursor.moveToFirst()) 
    		{
    			do 
    			{
    				Measure_GetSet measure_get_set = new Measure_GetSet();
    				byte[] imgByte = cursor.getBlob(cursor.getColumnIndex(KEY_ITEM_PHOTO));
    				// Position 0 is item_id, read as a string and parsed; position 1 is
    				// item_value, following the column order in onCreate.
    				measure_get_set.set_item_id(Integer.parseInt(cursor.getString(0)));
    				measure_get_set.set_item_value(cursor.getString(1));
    				measure_get_set.set_item_photo_bm(Utility.getPhoto(imgByte));
    				measure_list.add(measure_get_set);// Adding measure to list
    			} 
    			while (cursor.moveToNext());
    		}        
    		cursor.close();
    		db.close();
    	}
    	catch (Exception ex)
    	{
    		// On any error the rows added so far are still returned; the caller gets no other sign
    		// of failure.
    		Log.e("all_measure_data",""+ex);	
    	}
    	return measure_list;// return measure list
    }
 
    // Updating single GetSet
    public int Update_Measure(Measure_GetSet measure_getset) 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();   
        cv.put(KEY_ITEM_VALUE, measure_getset.get_item_value());
        
        // Only item_value is written, so the stored photo is kept; the result is the number of
        // matched rows, 1 for an existing id and 0 otherwise.
        return db.update(TABLE_MEASURE, cv, KEY_ITEM_ID + " = ?",new String[] { String.valueOf(measure_getset.get_item_id()) });
    }
 
    // Deleting single GetSet
    public void Delete_Measure(int item_id) 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        
        // Deleting an id that does not exist removes nothing and raises no error.
        db.delete(TABLE_MEASURE, KEY_ITEM_ID + " = ?",new String[] { String.valueOf(item_id) });
        db.close();
    }
   
    
    //Sqlite methods for table "drink_tbl"
    // Adding new GetSet
    public void Add_Drink(Drink_GetSet drink_getset) 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // drink_id is left for SQLite to assign; date and time are stored as the caller's strings
        // without parsing.
        values.put(KEY_DRINK_DATE, drink_getset.get_drink_date()); 
        values.put(KEY_DRINK_TIME, drink_getset.get_drink_time());
        values.put(KEY_ITEM_VALUE, drink_getset.get_item_value());
        values.put(KEY_ITEM_PHOTO, Utility.getBytes(drink_getset.get_item_photo_bm()));        
        // Inserting Row
        db.insert(TABLE_DRINK, null, values);
        db.close(); // Closing database connection
    }   
 
    // Getting All GetSet
    public ArrayList<Drink_GetSet> Get_Drink() 
    {
    	try
    		{ 
    		drink_grid.clear();
    		String selectQuery = "SELECT  * FROM " + TABLE_DRINK;//Select All Query        
    		SQLiteDatabase db = this.getWritableDatabase();
    		 
    		Cursor cursor = db.rawQuery(selectQuery, null);
    		   	// looping through all rows from last to first and adding to list
    		if (cursor.moveToLast()) 
    		{
    			do 
    			{
    				Drink_GetSet drink_get_set = new Drink_GetSet();
    				byte[] imgByte = cursor.getBlob(cursor.getColumnIndex(KEY_ITEM_PHOTO));
    				drink_get_set.set_drink_id(Integer.parseInt(cursor.getString(0)));
    				drink_get_set.set_drink_date(cursor.getString(1));
    				drink_get_set.set_drink_time(cursor.getString(2));
    				drink_get_set.set_item_value(cursor.getString(3));
    				drink_get_set.set_item_photo_bm(Utility.getPhoto(imgByte));
    				drink_grid.add(drink_get_set);// Adding drink to list
    			} 
    			while (cursor.moveToPrevious());
    		}        
    		cursor.close();
    		db.close();
    	}
    	catch (Exception ex)
    	{
    		Log.e("all_measure_data",""+ex);	
    	}
    	return drink_grid;// return drink list
    }
    
    // Getting All GetSet Datewise
    public ArrayList<Drink_GetSet> Get_Drink_Datewise(String str_date) 
    {
    	try
    		{ 
    		drink_grid.clear();
    		// The date is matched as an exact string, so str_date must use the same format as the
    		// stored drink_date.
    		String selectQuery = "select * from "+TABLE_DRINK+" where "+KEY_DRINK_DATE+ " = ?";//Select All Query        
    		SQLiteDatabase db = this.getWritableDatabase();
    		 
    		// Passing the date as a bound argument means its characters are never read as SQL.
    		Cursor cursor = db.rawQuery(selectQuery, new String[] { str_date });
    		   	// looping through all rows and adding to list
    		if (cursor.moveToFirst()) 
    		{
    			do 
    			{
    				Drink_GetSet drink_get_set = new Drink_GetSet();
    				byte[] imgByte = cursor.getBlob(cursor.getColumnIndex(KEY_ITEM_PHOTO));
    				drink_get_set.set_drink_id(Integer.parseInt(cursor.getString(0)));
    				drink_get_set.set_drink_date(cursor.getString(1));
    				drink_get_set.set_drink_time(cursor.getString(2));
    				drink_get_set.set_item_value(cursor.getString(3));
    				drink_get_set.set_item_photo_bm(Utility.getPhoto(imgByte));
    				drink_grid.add(drink_get_set);// Adding drink to list
    			} 
    			while (cursor.moveToNext());
    		}        
    		cursor.close();
    		db.close();
    	}
    	catch (Exception ex)
    	{
    		Log.e("all_measure_data",""+ex);	
    	}
    	return drink_grid;// return drink list
    }
    
    
    // Getting single GetSet
    Drink_GetSet Get_Drink(int i) 
    {
        // Like Get_Measure(int), this needs an existing drink_id; no match makes the cursor reads
        // throw.
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_DRINK, new String[] { KEY_DRINK_ID,
        		KEY_DRINK_DATE,KEY_DRINK_TIME,KEY_ITEM_VALUE,KEY_ITEM_PHOTO}, KEY_DRINK_ID + "=?",
                new String[] { String.valueOf(i) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        
        String drink_date=cursor.getString(cursor.getColumnIndex(KEY_DRINK_DATE));
        String drink_time=cursor.getString(cursor.getColumnIndex(KEY_DRINK_TIME));
        String item_value=cursor.getString(cursor.getColumnIndex(KEY_ITEM_VALUE));
        byte[] imgByte = cursor.getBlob(cursor.getColumnIndex(KEY_ITEM_PHOTO));
        Drink_GetSet drink = new Drink_GetSet(drink_date,drink_time,item_value,Utility.getPhoto(imgByte));        
        cursor.close();
        db.close();
          
        return drink;
    }
    
    // Updating single GetSet
    public int Update_Drink(Drink_GetSet drink_getset) 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();   
        // Only time and value change; date and photo keep their stored values.
        cv.put(KEY_DRINK_TIME, drink_getset.get_drink_time());
        cv.put(KEY_ITEM_VALUE, drink_getset.get_item_value());
        
        return db.update(TABLE_DRINK, cv, KEY_DRINK_ID + " = ?",new String[] { String.valueOf(drink_getset.get_drink_id()) });
    }
 
    // Deleting single GetSet
    public void Delete_Drink(int item_id) 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        
        db.delete(TABLE_DRINK, KEY_DRINK_ID + " = ?",new String[] { String.valueOf(item_id) });
        db.close();
    }
    
    //Weight methods for table "weight_tbl"
    // Adding new GetSet
    public void Add_Weight() 
    {
    	SQLiteDatabase db = this.getWritableDatabase();
    	// Every call adds another row with the fixed text value '50'; Get_Weight and Update_Weight
    	// select one row by its id.
    	String sql1 = "insert into "+ TABLE_WEIGHT +" (weight_value) values('50');";
    	db.execSQL(sql1);
        db.close(); // Closing database connection
    }   
    
    // Getting single GetSet
    Weight_GetSet Get_Weight(int i) 
    {
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_WEIGHT, new String[] { KEY_WEIGHT_ID,
        		KEY_WEIGHT_VALUE}, KEY_WEIGHT_ID + "=?",
                new String[] { String.valueOf(i) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        
        // The weight comes back as a String, exactly as stored in the TEXT column.
        String weight_value=cursor.getString(cursor.getColumnIndex(KEY_WEIGHT_VALUE));
        
        Weight_GetSet weight = new Weight_GetSet(weight_value);        
        cursor.close();
        db.close();
          
        return weight;
    }
    
    // Updating single GetSet
    public int Update_Weight(Weight_GetSet weight_getset) 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();   
        cv.put(KEY_WEIGHT_VALUE, weight_getset.get_weight_value());
        
        // The row is selected by get_weight_id(), so an object without a matching id updates 0
        // rows.
        return db.update(TABLE_WEIGHT, cv, KEY_WEIGHT_ID + " = ?",new String[] { String.valueOf(weight_getset.get_weight_id()) });
    }
    
    //Notification methods for table "notification_tbl"
    // Adding new GetSet
    public void Add_Notification() 
    {
    	SQLiteDatabase db = this.getWritableDatabase();
    	// Inserts one default settings row; in an empty table SQLite gives it n_id 1, and each
    	// further call adds another row.
    	String sql1 = "insert into "+ TABLE_NOTIFICATION +" (n_itime,n_onoff,vib_onoff,tune_onoff) values('3600000','0','1','1');";
    	db.execSQL(sql1);
        db.close(); // Closing database connection
    }   
    
    // Getting single GetSet
    Notification_GetSet Get_Notification(int i) 
    {
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_NOTIFICATION, new String[] { KEY_N_ID,
        		KEY_N_ITIME,KEY_N_ONOFF,KEY_VIB_ONOFF,KEY_TUNE_ONOFF}, KEY_N_ID + "=?",
                new String[] { String.valueOf(i) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        
        // All four settings are read by name as Strings; callers have to convert the interval and
        // flags themselves.
        String n_itime=cursor.getString(cursor.getColumnIndex(KEY_N_ITIME));
        String n_onoff=cursor.getString(cursor.getColumnIndex(KEY_N_ONOFF));
        String vib_onoff=cursor.getString(cursor.getColumnIndex(KEY_VIB_ONOFF));
        String tune_onoff=cursor.getString(cursor.getColumnIndex(KEY_TUNE_ONOFF));
        
        Notification_GetSet notification = new Notification_GetSet(n_itime,n_onoff,vib_onoff,tune_onoff);        
        cursor.close();
        db.close();
          
        return notification;
    }
    
    // Updating single GetSet
    public int Update_Notification(Notification_GetSet notification_getset) 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();   
        // All four settings are overwritten, so the object must carry current values for each, not
        // only the one being changed.
        cv.put(KEY_N_ONOFF, notification_getset.get_n_onoff());
        cv.put(KEY_N_ITIME, notification_getset.get_n_itime());
        cv.put(KEY_VIB_ONOFF, notification_getset.get_vib_onoff());
        cv.put(KEY_TUNE_ONOFF, notification_getset.get_tune_onoff());        
        return db.update(TABLE_NOTIFICATION, cv, KEY_N_ID + " = ?",new String[] { String.valueOf(notification_getset.get_n_id()) });
    }
    
    public int Update_Notification_onoff(Notification_GetSet notification_getset) 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();   
        // Writes only the on/off flag and leaves the interval, vibration and tune columns as they
        // are.
        cv.put(KEY_N_ONOFF, notification_getset.get_n_onoff());
                    
        return db.update(TABLE_NOTIFICATION, cv, KEY_N_ID + " = ?",new String[] { String.valueOf(notification_getset.get_n_id()) });
    }

}
