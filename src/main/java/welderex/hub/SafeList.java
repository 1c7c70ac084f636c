/*
 * Wrapper for reading a list by index: getOrEmpty guards both ends of the range, and size reports
 * the list's own size.
 */
package welderex.hub;

import java.util.List;

/**
 * 安全数组,获取越界数据将返回空字符串
 */
public final class SafeList<T> implements ItemSource {

  public final List<T> items;

  public SafeList(List<T> items) {
    this.items = items;
  }

  public Object getOrEmpty(int index) {
    // Example: with 2 items, index -1 and index 2 both return "".
    if (index < 0 || index >= items.size()) {
      return "";
    }

    return items.get(index);
  }

  public int size() {
    return items.size();
  }
}
