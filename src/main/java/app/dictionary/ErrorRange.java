/*
 * Plain data holder for one error span: a TYPE_ code plus its begin and end positions.
 */
package app.dictionary;

public class ErrorRange
{
	public static final int TYPE_UNKNOW = 0;
	public static final int TYPE_MISPLACED = 1;
	public static final int TYPE_INCORRECT = 2;
	public static final int TYPE_EXTRA = 3;
	public static final int TYPE_MISSING = 4;
	
	public int type;
	public int begin;
	public int end;
}
