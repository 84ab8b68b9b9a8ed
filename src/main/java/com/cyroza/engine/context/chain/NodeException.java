package com.cyroza.engine.context.chain;

/** Thrown by a node that can't answer; ChainNode then asks the next link. */
public class NodeException extends Exception {
    public NodeException(String message) {
        super(message);
    }
}
