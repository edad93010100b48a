// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.daml.common;

import com.hp.hpl.jena.daml.DAMLClass;
import com.hp.hpl.mesa.rdf.jena.common.ModelCom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;

public class DAMLClassImpl extends DAMLCommonImpl implements DAMLClass {

    public DAMLClassImpl(Resource resource, ModelCom model) {
        super(resource, model);
    }

    public Iterator getSubClasses(boolean closed) {
        return related(true, closed).iterator();
    }

    public Iterator getSuperClasses(boolean closed) {
        return related(false, closed).iterator();
    }

    public boolean hasSubClass(DAMLClass subClass) {
        return related(true, true).contains(subClass);
    }

    public boolean hasSuperClass(DAMLClass superClass) {
        return related(false, true).contains(superClass);
    }

    public Iterator getInstances() {
        List classes = related(true, true);
        classes.add(0, this);
        Set instances = new LinkedHashSet();
        for (Object cls : classes)
            wrap(model.graph.listSubjectsWithProperty(RDF.type,
                ModelCom.node((com.hp.hpl.mesa.rdf.jena.model.RDFNode) cls)), instances);
        return instances.iterator();
    }

    public Iterator getDefinedProperties() {
        return wrap(model.graph.listSubjectsWithProperty(RDFS.domain, resource), new ArrayList()).iterator();
    }

    /**
     * The classes below (down) or above this one along rdfs:subClassOf, nearest first,
     * this class left out: all of them if closed, else the direct ones.
     */
    private List related(boolean down, boolean closed) {
        List found = new ArrayList();
        LinkedList<Resource> queue = new LinkedList<Resource>();
        queue.add(resource);
        while (!queue.isEmpty()) {
            Resource cls = queue.removeFirst();
            Iterator<? extends RDFNode> next = down
                ? model.graph.listSubjectsWithProperty(RDFS.subClassOf, cls)
                : model.graph.listObjectsOfProperty(cls, RDFS.subClassOf);
            while (next.hasNext()) {
                RDFNode node = next.next();
                Object wrapped = model.wrap(node);
                if (node.isResource() && !wrapped.equals(this) && !found.contains(wrapped)) {
                    found.add(wrapped);
                    if (closed)
                        queue.add(node.asResource());
                }
            }
        }
        return found;
    }
}
