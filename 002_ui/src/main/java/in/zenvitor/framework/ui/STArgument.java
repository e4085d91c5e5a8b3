package in.zenvitor.framework.ui;

/**
 * The argument handed to EventListener.event.
 */
public class STArgument {

}
