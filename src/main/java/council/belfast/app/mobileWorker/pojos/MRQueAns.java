package council.belfast.app.mobileWorker.pojos;

/**
 * One row of MRQueAns.json: qa_id, question, answer and report_id, the fields it shares with
 * QueAns.
 */
public class MRQueAns extends QueAns {
}
