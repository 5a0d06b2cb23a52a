/*
 * Extends the inherited user-action codes with two more integer constants, 101 and 102.
 */
package renvavik.com.video;

public interface UserActionStandard extends UserAction {
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;

}
