// Stand-in for Jena 1.x (no registry serves it): only the members Keltsi calls, over Apache Jena 5.
package com.hp.hpl.jena.daml.common;

import com.hp.hpl.jena.daml.DAMLInstance;
import com.hp.hpl.mesa.rdf.jena.common.ModelCom;

public class DAMLInstanceImpl extends DAMLCommonImpl implements DAMLInstance {

    public DAMLInstanceImpl(org.apache.jena.rdf.model.Resource resource, ModelCom model) {
        super(resource, model);
    }
}
