/*
 * Describes a category with an id, a name, a selection flag and a list of child nodes, each node
 * only an id and a name. The three-argument constructor sets everything but nodes, which stays
 * null until setNodes is called. The no-argument constructor leaves select false.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class VideoClassCategoryBean implements Serializable {

    private String id;
    private String name;
    /**
     * Plain flag with no tie to nodes; false unless set by the constructor or by setSelect.
     */
    private boolean select;
    private List<NodesBean> nodes;

    public VideoClassCategoryBean() {
    }

    public VideoClassCategoryBean(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodesBean> nodes) {
        this.nodes = nodes;
    }

    /**
     * Static nested, so a node holds no reference to its category and can be built or serialized
     * on its own.
     */
    public static class NodesBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
