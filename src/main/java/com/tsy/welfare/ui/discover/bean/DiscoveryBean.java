package com.tsy.welfare.ui.discover.bean;

import java.util.List;

/**
 * The shortcut icons of the discover page.
 */
public class DiscoveryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One shortcut: name, icon and the page it opens.
     */
    public static class ListBean {

        private String name;
        private String pic;
        private String url;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
