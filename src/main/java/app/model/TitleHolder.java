/*
 * Mutable holder for a single title string, null until assigned.
 */
package app.model;

public class TitleHolder
{
    public String title;
}
