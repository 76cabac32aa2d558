package app.model;

public class FilterItem {
	public String name;
	public String path;
	public int index;
	
	public int mediaType;
	
	/**
	 * path and mediaType keep their defaults until assigned directly.
	 */
	public FilterItem(String name, int index){
		this.name=name;
		this.index=index;
	}
}
