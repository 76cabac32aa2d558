package app.model;

public class FilterItem {
	public String name;
	public String description;
	public int index;
	
	public int count;
	
	/**
	 * description and count keep their defaults until assigned directly.
	 */
	public FilterItem(String name, int index){
		this.name=name;
		this.index=index;
	}
}
