/*
 * Orders QueAns items by ascending qa_id so questionnaire answers appear in id order;
 * ReportListFragment.setData uses it to sort its items.
 */
package council.belfast.app.fragments;

import council.belfast.app.mobileWorker.pojos.QueAns;

import java.util.Comparator;

class QueAnsComparator implements Comparator {
    final ReportListFragment owner;

    QueAnsComparator(ReportListFragment owner){
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByQaId((QueAns)lhs,(QueAns)rhs);
    }
    public int compareByQaId(QueAns first, QueAns second) {
        // When either id is null the pair counts as equal (0), so items without an id keep no
        // defined position relative to the others.
        return (second.getQa_id()!=null && first.getQa_id()!=null) ? first.getQa_id().compareTo(second.getQa_id()) : 0;
    }
}
