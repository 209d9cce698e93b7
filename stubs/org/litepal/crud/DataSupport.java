package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LitePal library: one SQLite table per class (its simple name), with a column
 * for each field of the class and of its superclasses below DataSupport. Values are always bound
 * as parameters.
 */
public class DataSupport {
    private long id;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = open(getClass());
        try {
            id = db.insert(getClass().getSimpleName(), null, values);
            return id != -1;
        } finally {
            db.close();
        }
    }

    /**
     * Takes no ids, unlike LitePal's findAll(Class, long...), and always sorts rows by id.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        SQLiteDatabase db = open(modelClass);
        Cursor cursor = db.query(modelClass.getSimpleName(), null, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                ((DataSupport) row).id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : columns(modelClass)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    if (!cursor.isNull(column)) {
                        // Only int and Integer fields are read back as numbers; every other field
                        // is set from the column's string, where LitePal converts each value to
                        // the field's type.
                        field.set(row, isNumber(field) ? (Object) cursor.getInt(column) : cursor.getString(column));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
            db.close();
        }
        return rows;
    }

    /** Deletes the rows matching a where clause with ? and its values; with none, every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String clause = conditions.length == 0 ? null : conditions[0];
        String[] args = new String[Math.max(0, conditions.length - 1)];
        System.arraycopy(conditions, Math.min(1, conditions.length), args, 0, args.length);
        SQLiteDatabase db = open(modelClass);
        try {
            return db.delete(modelClass.getSimpleName(), clause, args);
        } finally {
            db.close();
        }
    }

    public static int count(Class<?> modelClass) {
        SQLiteDatabase db = open(modelClass);
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + modelClass.getSimpleName(), null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
            db.close();
        }
    }

    private static SQLiteDatabase open(Class<?> modelClass) {
        // The database file name is fixed and a table is made on first use for any class, whereas
        // LitePal takes the name from litepal.xml and maps only the classes listed there.
        SQLiteDatabase db = LitePalApplication.getContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(isNumber(field) ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isNumber(Field field) {
        return field.getType() == int.class || field.getType() == Integer.class;
    }
}
