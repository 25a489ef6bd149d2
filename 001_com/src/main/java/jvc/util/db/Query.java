/*
 * Builds and runs a parameterized read query on the Android database from DBUtils.getReadDb(). The
 * caller sets a base select with setSql and optional where, group, having and order text.
 * Conditions are added as a Field plus an operator string through the setter methods. execute
 * turns each condition into placeholder clauses, collects the values in placeholder order and runs
 * rawQuery. It returns every row as a JObject of column-name to string values. Conditions stay on
 * the object across execute calls until clear or setTableName empties them.
 */
package jvc.util.db;

import android.database.Cursor;

import com.norrilio.core.db.DBUtils;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import jvc.module.Field;
import jvc.module.JList;
import jvc.module.JObject;
import jvc.util.LogUtils;

public class Query {
	private String tableName;
	private String sql = "";
	private String where = "";
	private String group = "";
	private String order = "";
	private String having = "";
	
	/**
	 * Parallel lists: the operator at index i applies to the Field at index i, so every add to one
	 * must be matched by an add to the other, as each setter here does.
	 */
	private List<Field> map = new ArrayList<Field>();
	private List<String> mapOP = new ArrayList<String>();

	private long recordsPerPage = 0;
	private long curPage = 0;
	private long pages = 0;
	private long recordsCount = 0;
	private boolean debug = false;
	private String pageClass = null;
	private JList result = null;
	
	public JList getResult() {
		return result;
	}
	
	public String getPageClass() {
		return pageClass;
	}

	public void setPageClass(String pageClass) {
		this.pageClass = pageClass;
	}

	
	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	
	/**
	 * The given list is kept, not copied, so later setters and clear() change the caller's list
	 * too; every field in it gets "=" as its operator.
	 */
	public void setParamMap(List<Field> map) {
		this.map = map;
		this.mapOP.clear();
		for (int i = 0; i < map.size(); i++) {
			this.mapOP.add("=");
		}
	}

	/**
	 * Each typed setter stores the value as text in a new Field, with a numeric type code chosen
	 * by the Java type; execute passes only this text to the database.
	 */
	public void setValue(String Name, int Value, String operator) {
		map.add(new Field(1,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}

	public void setValue(String Name, double Value, String operator) {
		map.add(new Field(2,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}

	public void setValue(String Name, float Value, String operator) {
		map.add(new Field(14,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}

	public void setValue(String Name, String Value, String operator) {
		map.add(new Field(0,Name,Value));
		mapOP.add(operator);
	}

	public void setValue(String Name, long Value, String operator) {
		map.add(new Field(-5,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}

	public void setValue(String Name, Timestamp Value, String operator) {
		map.add(new Field(5,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}

	public void setValue(String Name, Time Value, String operator) {
		map.add(new Field(4,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}

	public void setValue(String Name, Date Value, String operator) {
		map.add(new Field(3,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}
	/**
	 * The value is turned into a java.sql.Date, whose text is yyyy-mm-dd, so any time of day is
	 * dropped.
	 */
	public void setValue(String Name, java.util.Date Value, String operator) {
		map.add(new Field(3,Name,String.valueOf( new Date(  Value.getTime() ) )));
		mapOP.add(operator);
	}
	
	//--------set-field-----------------
	public void setString(String Name, String Value,String operator) {
		map.add(new Field(0,Name,Value));
		mapOP.add(operator);
	}
	public void setDouble(String Name, double Value,String operator) {
		map.add(new Field(2,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}
	public void setFloat(String Name, float Value,String operator) {
		map.add(new Field(14,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}
	public void setInt(String Name, int Value,String operator) {
		map.add(new Field(1,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}
	public void setLong(String Name, long Value,String operator) {
		map.add(new Field(-5,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}
	public void setTimestamp(String Name, Timestamp Value,String operator) {
		map.add(new Field(5,Name,String.valueOf(Value)));
		mapOP.add(operator);
	}
	
	/**
	 * Same as setTimestamp except for the type code given to the Field.
	 */
	public void setTimestamp2(String Name, Timestamp Value,String operator) {
		map.add(new Field(8,Name,String.valueOf(Value)));  
		mapOP.add(operator);
	}
	
	public void setDate(String Name, Date Value, String operator) {
		map.add(new Field(3,Name, String.valueOf(Value)));
		mapOP.add(operator);
	}
	/**
	 * The text is stored exactly as given, with no date format check.
	 */
	public void setDate(String Name, String Value, String operator) {
		map.add(new Field(3,Name,Value));
		mapOP.add(operator);
	}
	
	
	/**
	 * The setValue0 overloads add a condition only when the value is non-zero, non-null or
	 * non-empty, so 0 or "" can never be used as a filter value through them.
	 */
	public void setValue0(String name, double value, String operator) {
		if (value == 0) {
			return;
		}
		this.setValue(name, value, operator);
	}

	public void setValue0(String name, int value, String operator) {

		if (value == 0) {
			return;
		}
		this.setValue(name, value, operator);
	}

	public void setValue0(String name, String value, String operator) {
		if (value == null || value.equals("")) {
			return;
		}
		this.setValue(name, value, operator);
	}

	public void setValue0(String name, Time value, String operator) {
		if (value == null) {
			return;
		}
		this.setValue(name, value, operator);
	}
	public void setValue0(String name, Date value, String operator) {
		if (value == null) {
			return;
		}
		this.setValue(name, value, operator);
	}
	public void setValue0(String name, java.util.Date value, String operator) {
		if (value == null) {
			return;
		}
		this.setValue(name, value, operator);
	}

	
	public void setValue0(String name, Timestamp value, String operator) {
		if (value == null) {
			return;
		}
		this.setValue(name, value, operator);
	}

	public void setValue0(String name, String value) {
		this.setValue0(name, value, "=");
	}

	public void setValue0(String name, double value) {
		this.setValue0(name, value, "=");
	}

	/**
	 * There is no three-argument long overload, so the long widens to the double one: 5 is stored
	 * as "5.0" with the double type code.
	 */
	public void setValue0(String name, long value) {
		this.setValue0(name, value, "=");
	}

	public void setValue0(String name, int value) {
		this.setValue0(name, value, "=");
	}

	public void setValue0(String name, Date value) {
		this.setValue0(name, value, "=");
	}
	public void setValue0(String name, Timestamp value) {
		this.setValue0(name, value, "=");
	}

	public void setValue0(String name, Time value) {
		this.setValue0(name, value, "=");
	}

	
	
	/**
	 * The Field itself is stored, and execute may rewrite its value for the like operators.
	 */
	public void AddField(Field f, String operator) {
		map.add(f);
		mapOP.add(operator);
	}
	
	/**
	 * Builds the statement as sql, then where text plus generated conditions, then group, having
	 * and order, with each part separated by a space.
	 */
	public JList execute() {
		StringBuffer sb = new StringBuffer(this.sql);
		JList res = new JList();
		List<Field> paramlist = new ArrayList<Field>();
		
		// Generated conditions are joined with " and " whenever this is non-empty, so a non-empty
		// where must already contain its own where keyword.
		StringBuffer sWhere = new StringBuffer(where);
		
		for(int index=0;index<this.map.size();index++) {
			Object obj = this.map.get(index);
			Field f = (Field)obj;
			if(sWhere.length()==0) {
				sWhere.append(" where ");
			}else{
				sWhere.append(" and ");
			}
			String operate = mapOP.get(index);
			// The %…% wrapping is written back into the stored Field, so it remains on that Field
			// after this call and a later execute wraps the value again.
			if(operate.equals("like")) {
				sWhere.append(f.getFieldName()+" "+operate+" ?");
				f.setFieldValue("%"+f.getFieldValue()+"%");
				AddToParamList(paramlist, f, operate);
			}else if(operate.equals("ulike")) {
				sWhere.append("upper("+f.getFieldName()+") like upper(?)");
				f.setFieldValue("%"+f.getFieldValue()+"%");
				AddToParamList(paramlist, f, operate);
			}else if(operate.equals("orlike")) {
				sWhere.append("(");
				String[] fs = f.getFieldName().split(",");
				f.setFieldValue("%"+f.getFieldValue()+"%");
				for(int i=0;i<fs.length;i++) {
					if(i!=0) {
						sWhere.append(" or ");
					}
					sWhere.append("("+fs[i]+" like ?)");
					AddToParamList(paramlist, f, operate);
				}
				sWhere.append(")");
			}else if(operate.equals("in")) {
				List<String> items = splitInValues(f.getFieldValue());
				sWhere.append(f.getFieldName()+" "+operate+" (");
				for(int i=0;i<items.size();i++) {
					if(i!=0) {
						sWhere.append(",");
					}
					sWhere.append("?");
					paramlist.add(new Field(f.getFieldType(),f.getFieldName(),items.get(i)));
				}
				sWhere.append(")");
			}else{
				// Any other operator text, such as = or >=, is placed between the column and a
				// single placeholder.
				sWhere.append(f.getFieldName()+" "+operate+" ?");
				AddToParamList(paramlist, f, operate);
			}
		}
		
		sb.append(" "+sWhere);
		sb.append(" "+group+" "+having+" "+order);
		
		// paramlist was filled in the same order as the ? marks were written, which is what keeps
		// each value matched to its placeholder.
		String[] arrParam = new String[paramlist.size()];
		int paramIndex = 0;
		for(Field f:paramlist) {
			arrParam[paramIndex++] = f.getFieldValue();
		}

		Cursor cursor = DBUtils.getReadDb().rawQuery(sb.toString(), arrParam);
		// On an empty result, moveToFirst leaves the cursor after the last row, so no rows are
		// added. Every column is read with getString, so values arrive as text.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()) {
			String[] cols = cursor.getColumnNames();
			JObject obj = new JObject();
			for(String col:cols) {
				obj.put(col, cursor.getString(cursor.getColumnIndex(col)));
			}
			res.addJObject(obj);
			cursor.moveToNext();
		}
		cursor.close();

		// Logging runs only after the query has finished, and it shows the SQL with its ? marks
		// plus each parameter separately.
		if(debug) {
			LogUtils.error("-------Query--------");
			LogUtils.error(sb.toString());
			for(Field f:paramlist) {
				LogUtils.error(f.getFieldName()+"="+f.getFieldValue());
			}
			LogUtils.error("-------QueryEnd--------");
		}
		
		return res;
	}

	/**
	 * Splits an in-list on commas outside single quotes. A doubled quote inside quotes stands for
	 * one quote, and unquoted items are trimmed. For example, "a, 'b,c' , 'it''s'" gives a, "b,c"
	 * and "it's", and a trailing comma adds an empty item.
	 */
	private static List<String> splitInValues(String value) {
		List<String> items = new ArrayList<String>();
		if (value == null || value.trim().length() == 0) {
			return items;
		}
		StringBuilder cur = new StringBuilder();
		boolean quoted = false;
		boolean inQuote = false;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (inQuote) {
				if (c == '\'') {
					if (i + 1 < value.length() && value.charAt(i + 1) == '\'') {
						cur.append('\'');
						i++;
					} else {
						inQuote = false;
					}
				} else {
					cur.append(c);
				}
			} else if (c == '\'') {
				// Whitespace typed before an opening quote is discarded so it does not become part
				// of the quoted item.
				if (!quoted && cur.toString().trim().length() == 0) {
					cur.setLength(0);
				}
				inQuote = true;
				quoted = true;
			} else if (c == ',') {
				items.add(quoted ? cur.toString() : cur.toString().trim());
				cur.setLength(0);
				quoted = false;
			} else if (!(quoted && Character.isWhitespace(c))) {
				cur.append(c);
			}
		}
		items.add(quoted ? cur.toString() : cur.toString().trim());
		return items;
	}

	/**
	 * For between, the value is split on "|", falling back to "-", and the two parts become two
	 * parameters: "10|20" gives 10 and 20. A value with fewer than two parts throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void AddToParamList(List<Field> paramList, Field field, String operator)
	{
		if (! operator.equalsIgnoreCase("between")){
			paramList.add(field);
		}else{
			String[] betweenValues = null ;
			if (operator.equalsIgnoreCase("between")){
				betweenValues = field.getFieldValue().split("[|]") ;
				if (betweenValues.length<2){
					betweenValues = field.getFieldValue().split("-") ;
				}
				paramList.add(new Field(field.getFieldType(),field.getFieldName(),betweenValues[0]));
				paramList.add(new Field(field.getFieldType(),field.getFieldName(),betweenValues[1]));
			}
		}
	}

	
	public String getTableName() {
		return tableName;
	}

	/**
	 * Removes only the conditions; sql, where, group, having and order keep their values.
	 */
	public void clear() {
		this.map.clear();
		this.mapOP.clear();
	}

	/**
	 * Setting the table name also discards every condition added so far.
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
		this.map.clear();
		this.mapOP.clear();
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public void setGroup(String group){
		this.group = group;
	}
	
	public void setOrder(String order){
		this.order = order;
	}
	
	public long getPageSize(){
		return recordsPerPage;
	}
	
	public void setPageSize(int recordsPerPage){
		this.recordsPerPage = recordsPerPage;
	}
	
	public long getPage(){
		return curPage;
	}
	
	public void setPage(int curPage){
		this.curPage = curPage;
	}
	
	public long getPageCount(){
		return pages;
	}
	
	public long getTotal(){
		return recordsCount;
	}

	public void setHaving(String having) {
		this.having = having;
	}

	public String getHaving() {
		return having;
	}
	
	public static void main(String[] arg){
		Query query = new Query();
		query.setSql("select * from Member ");
		query.setValue("name", ">", "ulike");
		query.setDebug(true);
		query.setPageSize(12);
		JList rs = query.execute();
		System.out.println(rs.toTxt());
		System.out.println(rs.size());
		System.out.println(query.getTotal());
	}
}
