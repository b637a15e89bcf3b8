/*
 * Stand-in for LitePal's DataSupport (LitePal is not served): a small object store over SQLite,
 * with just what the app calls. A subclass is kept in a table of its simple name, one text
 * column per String field; the table is made when first used.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePalApplication;

/**
 * Keeps each subclass in a table of its own, made on first use, with a text column for each
 * non-static String field, inherited ones included. LitePal also maps numeric, boolean and date
 * fields, which this stub neither saves nor loads.
 */
public class DataSupport {

	private static final String DATABASE = "litepal.db";

	/**
	 * A saved object gets no id here, whereas LitePal's save sets the new id on the object.
	 */
	public boolean save() {
		SQLiteDatabase db = open(getClass());
		try {
			ContentValues values = new ContentValues();
			for (Field field : columns(getClass())) {
				values.put(field.getName(), (String) field.get(this));
			}
			return db.insert(table(getClass()), null, values) != -1;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			db.close();
		}
	}

	public static <T> List<T> findAll(Class<T> modelClass) {
		return where().find(modelClass);
	}

	/**
	 * The first string is the where clause, the others its arguments.
	 */
	public static ClusterQuery where(String... conditions) {
		return new ClusterQuery(conditions);
	}

	public static int deleteAll(Class<?> modelClass, String... conditions) {
		SQLiteDatabase db = open(modelClass);
		try {
			return db.delete(table(modelClass), clause(conditions), arguments(conditions));
		} finally {
			db.close();
		}
	}

	public static class ClusterQuery {
		private final String[] conditions;

		ClusterQuery(String[] conditions) {
			this.conditions = conditions;
		}

		public <T> List<T> find(Class<T> modelClass) {
			SQLiteDatabase db = open(modelClass);
			Cursor cursor = db.query(table(modelClass), null, clause(conditions), arguments(conditions),
					null, null, "id");
			try {
				List<T> rows = new ArrayList<T>();
				while (cursor.moveToNext()) {
					T row = modelClass.newInstance();
					for (Field field : columns(modelClass)) {
						field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
					}
					rows.add(row);
				}
				return rows;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			} finally {
				cursor.close();
				db.close();
			}
		}
	}

	private static String clause(String[] conditions) {
		return conditions.length == 0 ? null : conditions[0];
	}

	private static String[] arguments(String[] conditions) {
		return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
	}

	private static String table(Class<?> modelClass) {
		return modelClass.getSimpleName().toLowerCase();
	}

	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static SQLiteDatabase open(Class<?> modelClass) {
		SQLiteDatabase db = new SQLiteOpenHelper(LitePalApplication.getContext(), DATABASE, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		StringBuilder sql = new StringBuilder("create table if not exists ").append(table(modelClass))
				.append(" (id integer primary key autoincrement");
		for (Field field : columns(modelClass)) {
			sql.append(", ").append(field.getName()).append(" text");
		}
		db.execSQL(sql.append(")").toString());
		return db;
	}
}
